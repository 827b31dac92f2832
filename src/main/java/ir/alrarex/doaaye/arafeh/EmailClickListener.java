/*
 * Opens a mail app addressed to G.emailText when tapped on the about screen.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class EmailClickListener implements View.OnClickListener {
    final AboutPrg activity;

    EmailClickListener(AboutPrg activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + G.emailText)));
        } catch (ActivityNotFoundException e) {
            // ACTION_SENDTO throws when no app handles mailto, so a toast is shown instead of a
            // crash.
            Toast.makeText(activity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
