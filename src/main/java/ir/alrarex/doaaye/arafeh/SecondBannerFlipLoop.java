/*
 * A background thread alternates the second banner set's two images until the page is finishing.
 * Swaps are posted to the main thread through G.handler, with sleeps of HomePage.secondFlipDelay
 * milliseconds between them. An interrupt ends the thread.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class SecondBannerFlipLoop implements Runnable {
    final SecondBannerViewRunnable viewRunnable;

    SecondBannerFlipLoop(SecondBannerViewRunnable viewRunnable) {
        this.viewRunnable = viewRunnable;
    }

    public void run() {
        // isFinishing is checked once per pass, so the thread may sleep up to two delays after the
        // page starts finishing.
        while (!viewRunnable.task.loader.page.isFinishing()) {
            if (viewRunnable.task.loader.page.adv2Image.getVisibility() == View.VISIBLE)
                G.handler.post(new SecondBannerShowFirstRunnable(this));
            try {
                Thread.sleep(HomePage.secondFlipDelay);
            } catch (InterruptedException e) {
                return;
            }
            // Once a click has hidden both images, no swaps are posted and the loop only sleeps.
            if (viewRunnable.task.loader.page.adv1Image.getVisibility() == View.VISIBLE) {
                G.handler.post(new SecondBannerShowSecondRunnable(this));
                try {
                    Thread.sleep(HomePage.secondFlipDelay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
