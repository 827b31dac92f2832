/*
 * Shares the app as plain text: the app title, a newline, then AppConfig.marketPage followed by
 * the running package name. It is offered through a chooser, so the user picks the receiving app.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final HomePage page;

    ShareClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.playButtonSound();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.appTitle + "\n" + AppConfig.marketPage + page.getPackageName());
        sendIntent.setType("text/plain");
        page.startActivity(Intent.createChooser(sendIntent, "Share this text via"));
    }
}
