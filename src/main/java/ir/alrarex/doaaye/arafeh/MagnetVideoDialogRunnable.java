/*
 * Shows the video-offer dialog on whichever screen is in front, with text and button label read
 * from the Prefs file. The button's tap goes to MagnetVideoClickListener.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class MagnetVideoDialogRunnable implements Runnable {
    final VideoOfferTask owner;

    MagnetVideoDialogRunnable(VideoOfferTask owner) {
        this.owner = owner;
    }

    public void run() {
        // Built on G.currentActivity, so it must run on the main thread while a screen is showing.
        Dialog dialog = new Dialog(G.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        // Turns off the window animation, so the dialog appears at once.
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button button = (Button) dialog.findViewById(R.id.other_application);
        TextView otherTextView = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        button.setOnClickListener(new MagnetVideoClickListener(this, dialog));
        // Reads the shared static prefs; when a key is missing, the literal text "null" is shown.
        otherTextView.setText(activityLevel.prefs.getString("adPlayVideopTxt", "null"));
        button.setText(activityLevel.prefs.getString("adPlayVideoButton", "null"));
        dialog.show();
    }
}
