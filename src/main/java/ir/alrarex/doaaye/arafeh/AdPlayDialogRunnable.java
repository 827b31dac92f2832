/*
 * Builds and shows the video-offer dialog from home_page_dialog, with no title bar and no window
 * animation. The text and the button label come from preferences. The button gets an
 * AdPlayClickListener that holds this runnable and the dialog. It creates views, so it must run on
 * the UI thread.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class AdPlayDialogRunnable implements Runnable {
    private static final String LOG_TAG = "LOG";
    final VideoOfferTask owner;

    AdPlayDialogRunnable(VideoOfferTask owner) {
        this.owner = owner;
    }

    public void run() {
        Dialog dialog = new Dialog(G.currentActivity);
        // requestFeature has to be called before setContentView, otherwise the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button button = (Button) dialog.findViewById(R.id.other_application);
        TextView otherTextView = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        button.setOnClickListener(new AdPlayClickListener(this, dialog));
        // A missing preference key falls back to the literal text "null", and that text is what
        // appears on screen.
        otherTextView.setText(activityLevel.prefs.getString("adPlayVideopTxt", "null"));
        button.setText(activityLevel.prefs.getString("adPlayVideoButton", "null"));
        Log.i(LOG_TAG, "Dialog show in activityLevel");
        dialog.show();
    }
}
