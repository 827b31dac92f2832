/*
 * A background thread alternates the two banner images until the page is finishing. Visibility
 * changes are posted to the main thread through G.handler, and the thread sleeps
 * HomePage.flipDelay milliseconds between swaps. An interrupt ends the thread.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class BannerFlipLoop implements Runnable {
    final BannerViewRunnable viewRunnable;

    BannerFlipLoop(BannerViewRunnable viewRunnable) {
        this.viewRunnable = viewRunnable;
    }

    public void run() {
        while (!viewRunnable.task.loader.page.isFinishing()) {
            // Visibility is read from this worker thread, so it reflects only swaps the main
            // thread has already run.
            if (viewRunnable.task.loader.page.adv2Image.getVisibility() == View.VISIBLE)
                G.handler.post(new BannerShowFirstRunnable(this));
            try {
                Thread.sleep(HomePage.flipDelay);
            } catch (InterruptedException e) {
                return;
            }
            // After a click both images are GONE, so neither branch posts and each pass only
            // sleeps once.
            if (viewRunnable.task.loader.page.adv1Image.getVisibility() == View.VISIBLE) {
                G.handler.post(new BannerShowSecondRunnable(this));
                try {
                    Thread.sleep(HomePage.flipDelay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
