/*
 * Posted to the main thread by SecondBannerFlipLoop to hide the first image and show the second;
 * INVISIBLE keeps the hidden image's layout space, so the layout does not jump.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class SecondBannerShowSecondRunnable implements Runnable {
    final SecondBannerFlipLoop flipLoop;

    SecondBannerShowSecondRunnable(SecondBannerFlipLoop flipLoop) {
        this.flipLoop = flipLoop;
    }

    public void run() {
        flipLoop.viewRunnable.task.loader.page.adv1Image.setVisibility(View.INVISIBLE);
        flipLoop.viewRunnable.task.loader.page.adv2Image.setVisibility(View.VISIBLE);
    }
}
