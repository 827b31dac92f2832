/*
 * Sends any tap on the popup activity's view to its onBackPressed, so a tap and the back key take
 * the same closing path.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

/**
 * A tap on the overlay closes it, as the back key does.
 */
class PopupClickListener implements View.OnClickListener {
    final PopupActivity activity;

    PopupClickListener(PopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
