/*
 * Initializes adPlay with the home screen and a listener tied to it, then records in the Prefs
 * file that this has happened.
 */
package ir.alrarex.doaaye.arafeh;

import ir.adPlay.plugin.adPlay;

/**
 * Starts adPlay with its event listener; from then on the video offer may be made
 * ("adplayInCalledOnce").
 */
class AdPlayInitTask implements Runnable {
    final HomePage page;

    AdPlayInitTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        adPlay.init(page, new AdPlayEventListener(page));
        HomePage.prefsEditor.putBoolean("adplayInCalledOnce", true);
        // commit writes at once, so the flag is already stored when the next check reads it.
        HomePage.prefsEditor.commit();
    }
}
