/*
 * Closes the exit dialog held in page.outDialog, then runs a fresh OtherAppsClickListener, so the
 * click sound, market link and toast fallback all come with it.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

/**
 * The exit dialog's "other products": the home screen's other-apps target.
 */
class OtherProductsListener implements View.OnClickListener {
    final HomePage page;

    OtherProductsListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.outDialog.dismiss();
        new OtherAppsClickListener(page).onClick(v);
    }
}
