/*
 * Click handler for the button of a server-driven dialog. It always dismisses the dialog first,
 * then starts the target intent, if one was given, from G.currentActivity rather than from a
 * stored activity.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * The button of a server-driven dialog: closes it and opens its target, if it has one.
 */
class ServerDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Intent target;

    ServerDialogClickListener(Dialog dialog, Intent target) {
        this.dialog = dialog;
        this.target = target;
    }

    public void onClick(View v) {
        dialog.dismiss();
        // A null target makes the button close the dialog and nothing more. A non-null target that
        // no app can handle ends in a toast, not an exception.
        if (target != null) {
            try {
                G.currentActivity.startActivity(target);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(G.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
