/*
 * Handles a click in an update dialog: it sets the shared adPlayShown flag, closes the dialog, and
 * opens this app's own details page in the Bazaar store app.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BazaarClickListener implements View.OnClickListener {
    final UpdateServiceConnection owner;
    private final Dialog dialog;

    BazaarClickListener(UpdateServiceConnection owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activityLevel.adPlayShown = true;
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("bazaar://details?id=" + owner.activity.getApplication().getPackageName()));
        // Setting the package means only that store app can handle the intent, not any other app
        // registered for the bazaar scheme.
        intent.setPackage("com.farsitel.bazaar");
        owner.activity.startActivity(intent);
    }
}
