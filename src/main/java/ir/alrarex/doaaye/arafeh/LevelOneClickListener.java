/*
 * Opens Catalog for level 1. It records 1 as finalLevelClicked, persists the activity's state,
 * then starts Catalog with LEVELNUMBER 1. Unlike the level two and three listeners, it writes the
 * preference before persistState.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

class LevelOneClickListener implements View.OnClickListener {
    final activityLevel activity;

    LevelOneClickListener(activityLevel activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activityLevel.prefsEditor.putInt("finalLevelClicked", 1);
        activityLevel.prefsEditor.commit();
        activity.persistState();
        Intent intent = new Intent(G.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 1);
        G.currentActivity.startActivity(intent);
    }
}
