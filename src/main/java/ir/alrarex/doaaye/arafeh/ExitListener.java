/*
 * Closes the exit dialog, then finishes the home screen.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

class ExitListener implements View.OnClickListener {
    final HomePage page;

    ExitListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        // Dismissed first, so the dialog window is not left attached to a screen that is
        // finishing.
        page.outDialog.dismiss();
        page.finish();
    }
}
