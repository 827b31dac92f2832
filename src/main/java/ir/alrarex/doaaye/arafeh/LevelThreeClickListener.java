/*
 * Opens Catalog for level 3. It first calls persistState, then saves 3 as finalLevelClicked with a
 * synchronous commit, and passes the same 3 to Catalog as the LEVELNUMBER extra.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

class LevelThreeClickListener implements View.OnClickListener {
    final activityLevel activity;

    LevelThreeClickListener(activityLevel activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.persistState();
        activityLevel.prefsEditor.putInt("finalLevelClicked", 3);
        activityLevel.prefsEditor.commit();
        Intent intent = new Intent(G.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 3);
        G.currentActivity.startActivity(intent);
    }
}
