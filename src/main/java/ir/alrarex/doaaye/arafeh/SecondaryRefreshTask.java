/*
 * Calls refresh on the static HomePage.adListener, so every page that posts this task refreshes
 * the same listener.
 */
package ir.alrarex.doaaye.arafeh;

/**
 * Loads the banners again.
 */
class SecondaryRefreshTask implements Runnable {
    final HomePage page;

    SecondaryRefreshTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        HomePage.adListener.refresh();
    }
}
