/*
 * Runs through G.handler after a server response arrives. It refreshes the four static HomePage
 * listeners in a fixed order: click, play, ad, then back.
 */
package ir.alrarex.doaaye.arafeh;

class AfterLoadRunnable implements Runnable {
    final LoadConfigRunnable owner;

    AfterLoadRunnable(LoadConfigRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HomePage.clickListener.refresh();
        HomePage.playListener.refresh();
        HomePage.adListener.refresh();
        HomePage.backListener.refresh();
    }
}
