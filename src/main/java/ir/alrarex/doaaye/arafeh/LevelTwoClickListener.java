/*
 * Opens Catalog for level 2. persistState runs first, then finalLevelClicked is committed as 2,
 * and the LEVELNUMBER extra carries that same 2 into Catalog.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

class LevelTwoClickListener implements View.OnClickListener {
    final activityLevel activity;

    LevelTwoClickListener(activityLevel activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.persistState();
        activityLevel.prefsEditor.putInt("finalLevelClicked", 2);
        activityLevel.prefsEditor.commit();
        Intent intent = new Intent(G.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 2);
        G.currentActivity.startActivity(intent);
    }
}
