/*
 * Forwards screen-on and screen-off broadcasts to MyService.stateListener.onTick as 1 and 2. On
 * user unlock, it shows any pending toast text pendingToastCount times, then clears it.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class receiverScreen extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            MyService.stateListener.onTick(1);
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            MyService.stateListener.onTick(2);
        }

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            // The text must be non-empty and the count positive. For example, a count of 3 shows
            // the same long toast three times; both fields are then reset so the next unlock shows
            // nothing.
            if (MyService.pendingToastText != null && MyService.pendingToastText.length() > 0 && MyService.pendingToastCount > 0) {
                for (int i = 0; i < MyService.pendingToastCount; i++) {
                    if (MyService.pendingToastText != null && MyService.pendingToastText.length() > 0) {
                        Toast.makeText(G.currentActivity, MyService.pendingToastText, Toast.LENGTH_LONG).show();
                    }
                }
                MyService.pendingToastText = null;
                MyService.pendingToastCount = 0;
            }
        }
    }
}
