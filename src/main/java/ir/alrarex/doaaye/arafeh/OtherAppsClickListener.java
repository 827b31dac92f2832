/*
 * Handles the home screen's other-apps button. After the click sound it sends a view intent for
 * AppConfig.otherAppsPage, and when no installed app can open that link it shows a short toast
 * instead of failing.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the market's page of the maker's other apps.
 */
class OtherAppsClickListener implements View.OnClickListener {
    final HomePage page;

    OtherAppsClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.playButtonSound();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.otherAppsPage));
        try {
            // startActivity throws ActivityNotFoundException when nothing resolves the URI, and
            // the catch below turns that into the toast.
            page.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(page, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
