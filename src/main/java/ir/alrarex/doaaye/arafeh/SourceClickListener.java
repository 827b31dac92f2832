/*
 * Opens the about page's source link, G.sourceText parsed as a URI, in whatever app handles it.
 * With no such app a toast shows and the about page stays open.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SourceClickListener implements View.OnClickListener {
    final AboutPrg activity;

    SourceClickListener(AboutPrg activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(G.sourceText)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
