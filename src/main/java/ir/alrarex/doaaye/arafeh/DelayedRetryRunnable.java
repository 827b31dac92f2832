/*
 * Started on its own thread when no network is found. It waits two seconds and then refreshes
 * HomePage.backListener; an interrupt skips the refresh.
 */
package ir.alrarex.doaaye.arafeh;

class DelayedRetryRunnable implements Runnable {
    final LoadConfigRunnable owner;

    DelayedRetryRunnable(LoadConfigRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(2000);
            HomePage.backListener.refresh();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
