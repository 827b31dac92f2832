/*
 * On tap, saves the level screen's state through persistState before finishing G.currentActivity,
 * so the save happens while the activity still exists.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final activityLevel activity;

    ExitClickListener(activityLevel activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.persistState();
        G.currentActivity.finish();
    }
}
