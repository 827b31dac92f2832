/*
 * Reacts to binding with the update service. On connect, it stores the service interface on the
 * activity and asks for a version code for this package. A positive code builds the update dialog:
 * it has fixed text and a button that opens the store, and it is shown at most once per 72 hours.
 * On disconnect, the reference is cleared.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.update.service.UpdateServiceStub;

class UpdateServiceConnection implements ServiceConnection {
    final activityLevel activity;

    UpdateServiceConnection(activityLevel activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.updateService = UpdateServiceStub.asInterface(service);
        try {
            long versionCode = this.activity.updateService.getVersionCode(this.activity.getApplication().getPackageName());
            // A version code of zero or below skips the dialog entirely.
            if (versionCode > 0) {
                Dialog dialog = new Dialog(G.currentActivity);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.other_application);
                dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
                // totalHours is read only after refreshTime has run.
                activityLevel.refreshTime();
                // show the update dialog at most once every 72 hours
                if (activityLevel.totalHours >= activityLevel.prefs.getInt("finallHourUpdaeDialogShowed", 0) + 72) {
                    // For example, if the dialog was last shown at hour 100, it is skipped at hour
                    // 171, shown at hour 172, and 172 is then stored. With no stored value, the
                    // default 0 shows it once totalHours reaches 72.
                    dialog.show();
                    activityLevel.prefsEditor.putInt("finallHourUpdaeDialogShowed", activityLevel.totalHours);
                    activityLevel.prefsEditor.commit();
                }
                // The text, label and listener are set after the show decision, so a dialog
                // already on screen is filled in place.
                TextView otherTextView = (TextView) dialog.findViewById(R.id.txtFirstDialog);
                otherTextView.setText("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a\n\u0644\u0637\ufffd?\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0647 \u0646\u0633\u062e\u0647 \u0628\u0627\u0644\u0627\u062a\u0631 \u0648 \u0628\u0647\u062a\u0631 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f");
                Button other_application = (Button) dialog.findViewById(R.id.other_application);
                other_application.setText("\u0628\u0627\u0634\u0647\u060c\u062d\u062a\u0645\u0627");
                other_application.setOnClickListener(new BazaarClickListener(this, dialog));
            }
        } catch (Exception e) {
            // An exception from the remote call or the dialog setup is printed and swallowed, and
            // the connect log line below still runs.
            e.printStackTrace();
        }
        Log.e("UpdateCheck", "onServiceConnected(): Connected");
    }

    public void onServiceDisconnected(ComponentName name) {
        // Clearing updateService on disconnect keeps later code from calling a binder that is
        // gone.
        this.activity.updateService = null;
        Log.e("UpdateCheck", "onServiceDisconnected(): Disconnected");
    }
}
