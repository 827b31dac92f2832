package ir.alrarex.doaaye.arafeh;

import android.os.Looper;

/**
 * Shows the server's second dialog on whatever screen is in front.
 */
class StartupTask implements Runnable {
    final HomePage page;

    StartupTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            G.handler.post(this);
            return;
        }
        BaseActivity.showServerDialog(G.currentActivity, HomePage.secondDialogText, HomePage.secondDialogDescription, null);
    }
}
