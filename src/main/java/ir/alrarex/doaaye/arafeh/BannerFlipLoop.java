package ir.alrarex.doaaye.arafeh;

import android.view.View;

class BannerFlipLoop implements Runnable {
    final BannerViewRunnable viewRunnable;

    BannerFlipLoop(BannerViewRunnable viewRunnable) {
        this.viewRunnable = viewRunnable;
    }

    public void run() {
        while (true) {
            if (viewRunnable.task.loader.page.adv2Image.getVisibility() == View.VISIBLE)
                G.handler.post(new BannerShowFirstRunnable(this));
            try {
                Thread.sleep(HomePage.flipDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (viewRunnable.task.loader.page.adv1Image.getVisibility() == View.VISIBLE) {
                G.handler.post(new BannerShowSecondRunnable(this));
                try {
                    Thread.sleep(HomePage.flipDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
