package ir.alrarex.doaaye.arafeh;

/**
 * The video offer: a toast first, then the offer dialog, adPlay's or, when adPlay failed,
 * Magnet's.
 */
class HomeOwner implements Runnable {
    final BaseActivity activity;

    HomeOwner(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        G.handler.post(new BannerToastRunnable(this));
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (BaseActivity.adPlayFailed)
            G.handler.post(new HomeDialogRunnable(this));
        else
            G.handler.post(new AdPlayDialogRunnable(this));
    }
}
