/*
 * Checks the settings in a fixed order, and the first match wins.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Follows the choice HomePage.refreshState() makes for this button's label: the support page, the
 * last subject read (favorites), a comment in the market, or a suggestion by email.
 */
class FavoritesClickListener implements View.OnClickListener {
    final HomePage page;

    FavoritesClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.playButtonSound();
        Intent intent;
        // On myket the support page is skipped even when enabled, so the choice falls to the
        // branches below.
        if (AppConfig.supportPageEnabled && !AppConfig.marketName.equals("myket")) {
            intent = new Intent(page, SupportMe.class);
        } else if (AppConfig.showFavorites) {
            intent = new Intent(page, TextOfSubject.class);
            // Opens the stored "finallCatalog" subject, or "" when none has been saved.
            intent.putExtra("SUBJECT", HomePage.prefs.getString("finallCatalog", ""));
        } else if (AppConfig.showCommentOption) {
            // Recorded before the market opens, so the press counts even if no app can handle the
            // edit intent.
            HomePage.prefsEditor.putBoolean("ideaDialogButtonPresed", true);
            HomePage.prefsEditor.commit();
            intent = new Intent(Intent.ACTION_EDIT, Uri.parse(AppConfig.detailsPage + page.getPackageName()));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + G.emailText));
            intent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.appTitle);
        }
        // One catch covers all four branches, so any target that has no app shows the same toast.
        try {
            page.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(page, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
