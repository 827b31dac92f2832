/*
 * After a delay, asks once for the user's comment in the market.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * A while after the star shows, asks for the user's comment in the market, once ("ideaRquiest").
 */
class IdeaStarTask implements Runnable {
    final HomePage page;

    IdeaStarTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        // Runs first on a worker thread, which sleeps 3 s and reposts; the rest runs on the main
        // thread.
        if (G.postedAfter(this, 3000))
            return;
        // Stored before the market opens, so the request is never repeated, even when no app can
        // take the edit intent.
        HomePage.prefsEditor.putBoolean("ideaRquiest", true);
        HomePage.prefsEditor.commit();
        try {
            page.startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse(AppConfig.detailsPage + page.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
