/*
 * Posts the banner toast, sleeps two seconds on its own thread, then posts one offer dialog.
 * adPlayFailed is read only after the wait, so a failure reported during it still switches to
 * Magnet's dialog.
 */
package ir.alrarex.doaaye.arafeh;

/**
 * The video offer: a toast first, then the offer dialog, adPlay's or, when adPlay failed,
 * Magnet's.
 */
class VideoOfferTask implements Runnable {
    final BaseActivity activity;

    VideoOfferTask(BaseActivity activity) {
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
            G.handler.post(new MagnetVideoDialogRunnable(this));
        else
            G.handler.post(new AdPlayDialogRunnable(this));
    }
}
