/*
 * Handles the tap on the video-offer dialog's button. It marks the offer as shown, reports an
 * event through the activity reached via owner.owner, closes the dialog, saves the current minute
 * count, shows a short toast and then asks the adPlay plugin to show an ad.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import ir.adPlay.plugin.adPlay;

class AdPlayClickListener implements View.OnClickListener {
    final AdPlayDialogRunnable owner;
    private final Dialog dialog;

    AdPlayClickListener(AdPlayDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activityLevel.adPlayShown = true;
        owner.owner.activity.sendEvent("adPlayShowed", "adPlayShowed");
        dialog.dismiss();
        // totalMinutes is stored under subMinuteFinallAdPlayShow, and commit writes it
        // synchronously before the ad is requested.
        activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.totalMinutes);
        activityLevel.prefsEditor.commit();
        Toast.makeText(G.currentActivity,
                "\u0644\u0637\ufffd?\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...", Toast.LENGTH_SHORT).show();
        adPlay.showAd(true);
    }
}
