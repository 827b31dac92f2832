/*
 * Sleeps one second on whatever thread runs it, then starts the given intent from the home screen.
 * An interrupted sleep is only logged, and the activity is still started, just sooner.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;

/**
 * Once the system protect-app screen is up, lays the instruction overlay over it.
 */
class PopupLaunchTask implements Runnable {
    final HomePage page;
    private final Intent intent;

    PopupLaunchTask(HomePage page, Intent intent) {
        this.page = page;
        this.intent = intent;
    }

    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        page.startActivity(intent);
    }
}
