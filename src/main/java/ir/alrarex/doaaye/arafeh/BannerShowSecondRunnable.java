/*
 * Posted to the main thread by BannerFlipLoop to hide the first image and show the second;
 * INVISIBLE keeps the hidden image's layout space.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class BannerShowSecondRunnable implements Runnable {
    final BannerFlipLoop flipLoop;

    BannerShowSecondRunnable(BannerFlipLoop flipLoop) {
        this.flipLoop = flipLoop;
    }

    public void run() {
        flipLoop.viewRunnable.task.loader.page.adv1Image.setVisibility(View.INVISIBLE);
        flipLoop.viewRunnable.task.loader.page.adv2Image.setVisibility(View.VISIBLE);
    }
}
