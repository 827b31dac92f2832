package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class HomeDialogRunnable implements Runnable {
    final HomeOwner owner;

    HomeDialogRunnable(HomeOwner owner) {
        this.owner = owner;
    }

    public void run() {
        Dialog dialog1 = new Dialog(G.currentActivity);
        dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.home_page_dialog);
        dialog1.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button button = (Button) dialog1.findViewById(R.id.other_application);
        TextView otherTextView = (TextView) dialog1.findViewById(R.id.txtFirstDialog);
        button.setOnClickListener(new MagnetVideoClickListener(this, dialog1));
        otherTextView.setText(activityLevel.prefs.getString("adPlayVideopTxt", "null"));
        button.setText(activityLevel.prefs.getString("adPlayVideoButton", "null"));
        dialog1.show();
    }
}
