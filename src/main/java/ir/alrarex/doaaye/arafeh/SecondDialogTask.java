/*
 * Shows the second server dialog, with texts from HomePage's static secondDialog fields and a null
 * last argument. It goes on G.currentActivity, not on the stored page, unless G.postedAfter(this,
 * 0) returns true.
 */
package ir.alrarex.doaaye.arafeh;

/**
 * Shows the server's second dialog on whatever screen is in front.
 */
class SecondDialogTask implements Runnable {
    final HomePage page;

    SecondDialogTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        if (G.postedAfter(this, 0))
            return;
        BaseActivity.showServerDialog(G.currentActivity, HomePage.secondDialogText, HomePage.secondDialogDescription, null);
    }
}
