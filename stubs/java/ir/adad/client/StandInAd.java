package ir.adad.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in, not the ad network's code: the "ad" every stand-in shows, a plain dialog that names the
 * network. No network traffic.
 */
public class StandInAd {

    public static void show(Context context, String network, DialogInterface.OnDismissListener onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(network + " ad (stand-in)").create();
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }
}
