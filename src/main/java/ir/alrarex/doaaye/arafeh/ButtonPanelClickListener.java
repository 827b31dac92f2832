/*
 * On a tap on the button panel, asks the home screen to show its title again.
 */
package ir.alrarex.doaaye.arafeh;

import android.view.View;

/**
 * A tap beside the buttons brings the title back.
 */
class ButtonPanelClickListener implements View.OnClickListener {
    final HomePage page;

    ButtonPanelClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.showTitle();
    }
}
