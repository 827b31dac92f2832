/*
 * Counts minutes for the home screen and posts itself again through G.handler after every run.
 */
package ir.alrarex.doaaye.arafeh;

import android.os.Looper;

/**
 * The session clock of the home screen: every minute, on the main thread, while the screen is not
 * finishing, it keeps the session (OutTime, maxStayInSoft), ticks the back-press listener, and
 * reloads the config once the load cooldown is over.
 */
class SessionClockTask implements Runnable {
    final HomePage page;

    SessionClockTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        // On any other thread the tick work is skipped and only the repost below happens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Returning here also skips the repost, so the minute chain ends for good once the
            // page is finishing.
            if (page.isFinishing())
                return;
            page.tickCount++;
            page.saveSession();
            HomePage.backListener.onTick(page.tickCount);
            if (!BaseActivity.cooldownActive)
                page.startLoadTask();
        }
        G.handler.postDelayed(this, 60000);
    }
}
