package ir.alrarex.doaaye.arafeh;

import android.os.Looper;

/**
 * The session clock of the home screen: every minute, on the main thread, it keeps the session
 * (OutTime, maxStayInSoft), ticks the back-press listener, lets the idea prompt come on the next
 * resume, and reloads the config once the load cooldown is over.
 */
class BackgroundTask implements Runnable {
    final HomePage page;

    BackgroundTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            page.tickCount++;
            page.saveSession();
            HomePage.backListener.onTick(page.tickCount);
            if (!BaseActivity.cooldownActive)
                page.startLoadTask();
            return;
        }
        while (!page.isFinishing())
            G.postedAfter(this, 60000);
    }
}
