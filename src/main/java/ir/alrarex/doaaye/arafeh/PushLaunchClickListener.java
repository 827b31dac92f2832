/*
 * Logs the push click and then calls activity.launchTarget. The reported value is the data URI
 * only when it is non-null and has more than three characters; otherwise it is the app package
 * name. An ActivityNotFoundException from launchTarget becomes a short fixed toast.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class PushLaunchClickListener implements View.OnClickListener {
    final ActivityPush activity;

    PushLaunchClickListener(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dataIntentUri == null || activity.dataIntentUri.length() <= 3) {
            activity.sendEvent("ClickedActivityPush", activity.appPackageName);
        } else {
            activity.sendEvent("ClickedActivityPush", activity.dataIntentUri);
        }
        try {
            activity.launchTarget();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(G.currentActivity,
                    "\u0628\u0631\u0627\u06cc \u0627\u062c\u0631\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0648\u0631\u062f \u0646\u06cc\u0627\u0632 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
