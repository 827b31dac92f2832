/*
 * Plays the click sound, then opens the level screen from the home screen.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

class LearningClickListener implements View.OnClickListener {
    final HomePage page;

    LearningClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.playButtonSound();
        page.startActivity(new Intent(page, activityLevel.class));
    }
}
