/*
 * Levels screen. onCreate wires three level buttons and an exit button and, unless the
 * "updateDialog" pref is false, binds the market's update-check service with an
 * UpdateServiceConnection. onDestroy unbinds only when that bind was tried. onResume shows a
 * one-time thanks dialog when adPlayShown has been set.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.update.service.UpdateCheck;

/**
 * The levels: three level buttons open the catalog of that level. The market's update service is
 * asked for a newer version (UpdateServiceConnection).
 */
public class activityLevel extends BaseActivity {

    /**
     * These are static and shared with other screens. onResume clears adPlayShown after one thanks
     * dialog, and persistState sets titlePending for the home screen to read on return.
     */
    public static boolean adPlayShown, titlePending;
    UpdateCheck updateService;
    UpdateServiceConnection updateConnection;

    /**
     * Keeps the session on leaving the levels; the home screen shows its title again on return.
     */
    void persistState() {
        saveSession();
        titlePending = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        findViewById(R.id.btnLevel1).setOnClickListener(new LevelOneClickListener(this));
        findViewById(R.id.btnLevel2).setOnClickListener(new LevelTwoClickListener(this));
        findViewById(R.id.btnLevel3).setOnClickListener(new LevelThreeClickListener(this));
        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this));
        if (prefs.getBoolean("updateDialog", true)) {
            updateConnection = new UpdateServiceConnection(this);
            // The explicit package is required because Android 5.0 and later reject bindService
            // with an implicit intent.
            Intent intent = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
            intent.setPackage("com.farsitel.bazaar");
            bindService(intent, updateConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Back from a video ad or the market (adPlayShown), the user is thanked once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (adPlayShown) {
            // The flag is cleared before the dialog is built, so a later resume does not thank the
            // user again.
            adPlayShown = false;
            Dialog dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.home_page_dialog);
            ((TextView) dialog.findViewById(R.id.txtFirstDialog)).setText("از حمایت شما سپاسگزاریم");
            Button button = (Button) dialog.findViewById(R.id.other_application);
            button.setText("باشه");
            button.setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // updateConnection stays null when the pref turned the bind off. Unbinding a connection
        // that was never bound throws IllegalArgumentException.
        if (updateConnection != null)
            unbindService(updateConnection);
        super.onDestroy();
    }
}
