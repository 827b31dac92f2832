package ir.alrarex.doaaye.arafeh;

import android.view.View;

class SecondBannerFlipLoop implements Runnable {
    final SecondBannerViewRunnable viewRunnable;

    SecondBannerFlipLoop(SecondBannerViewRunnable viewRunnable) {
        this.viewRunnable = viewRunnable;
    }

    public void run() {
        while (true) {
            if (viewRunnable.task.loader.page.adv2Image.getVisibility() == View.VISIBLE)
                G.handler.post(new SecondBannerShowFirstRunnable(this));
            try {
                Thread.sleep(HomePage.secondFlipDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (viewRunnable.task.loader.page.adv1Image.getVisibility() == View.VISIBLE) {
                G.handler.post(new SecondBannerShowSecondRunnable(this));
                try {
                    Thread.sleep(HomePage.secondFlipDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
