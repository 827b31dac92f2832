/*
 * Posted to the main thread by BannerFlipLoop to hide the second image and show the first;
 * INVISIBLE keeps its layout space, so the swap doesn't shift other views.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class BannerShowFirstRunnable implements Runnable {
    final BannerFlipLoop flipLoop;

    BannerShowFirstRunnable(BannerFlipLoop flipLoop) {
        this.flipLoop = flipLoop;
    }

    public void run() {
        flipLoop.viewRunnable.task.loader.page.adv2Image.setVisibility(View.INVISIBLE);
        flipLoop.viewRunnable.task.loader.page.adv1Image.setVisibility(View.VISIBLE);
    }
}
