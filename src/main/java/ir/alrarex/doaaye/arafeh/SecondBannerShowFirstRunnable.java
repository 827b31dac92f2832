/*
 * Posted to the main thread by SecondBannerFlipLoop to hide the second image and show the first;
 * INVISIBLE keeps the hidden image's layout space.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class SecondBannerShowFirstRunnable implements Runnable {
    final SecondBannerFlipLoop flipLoop;

    SecondBannerShowFirstRunnable(SecondBannerFlipLoop flipLoop) {
        this.flipLoop = flipLoop;
    }

    public void run() {
        flipLoop.viewRunnable.task.loader.page.adv2Image.setVisibility(View.INVISIBLE);
        flipLoop.viewRunnable.task.loader.page.adv1Image.setVisibility(View.VISIBLE);
    }
}
