/*
 * Callback the home screen uses for its back press and session ticks, working only through
 * HomePage fields.
 */
package ir.alrarex.doaaye.arafeh;

/**
 * Keeps what the back press and the session ticks need: no full-screen ad offline, and the server
 * dialog checked again once the stay in this session reaches the server's minimum.
 */
class BackPressCallback implements PromoCallback {
    final HomePage page;

    BackPressCallback(HomePage page) {
        this.page = page;
    }

    @Override
    public void refresh() {
        // Checked again on every refresh, so a lost connection blocks the full-screen ad at the
        // next back press.
        page.fullAdBlocked = !page.isNetworkAvailable();
        page.tickLimit = HomePage.maxStayThreshold;
    }

    @Override
    public void onTick(int elapsedMinutes) {
        // tickDone makes playListener.refresh run once at most, however many ticks follow;
        // refresh() here never resets it. For example, with a limit of 5, ticks at 4, 5 and 6
        // trigger only at 5.
        if (!page.tickDone && elapsedMinutes >= page.tickLimit) {
            page.tickDone = true;
            HomePage.playListener.refresh();
        }
    }
}
