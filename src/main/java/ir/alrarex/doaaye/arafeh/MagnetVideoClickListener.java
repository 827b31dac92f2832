/*
 * Handles the tap on the magnet video offer. Like AdPlayClickListener, it marks the offer shown,
 * reports an event, closes the dialog, stores totalMinutes and shows a toast. It then shows the
 * activity's adDialog instead of calling the adPlay plugin.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class MagnetVideoClickListener implements View.OnClickListener {
    final MagnetVideoDialogRunnable owner;
    private final Dialog dialog;

    MagnetVideoClickListener(MagnetVideoDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activityLevel.adPlayShown = true;
        owner.owner.activity.sendEvent("magnet_video_Showed", "magnet_video_Showed");
        dialog.dismiss();
        // Uses the same subMinuteFinallAdPlayShow key as the adPlay path, so both offers share one
        // stored minute value.
        activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.totalMinutes);
        activityLevel.prefsEditor.commit();
        Toast.makeText(G.currentActivity,
                "\u0644\u0637\ufffd?\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...", Toast.LENGTH_SHORT).show();
        owner.owner.activity.adDialog.show();
    }
}
