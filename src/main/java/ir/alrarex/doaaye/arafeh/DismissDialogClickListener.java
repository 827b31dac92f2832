/*
 * Closes the given dialog when tapped and does nothing else, leaving preferences and all other
 * state untouched.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final activityLevel activity;
    private final Dialog dialog;

    DismissDialogClickListener(activityLevel activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
