/*
 * Shows the sound settings as a multi-choice dialog whose checks start from the stored prefs. Each
 * toggle is written straight back, so the OK button only closes the dialog.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The sound settings: click sounds on ("soundON") and sounds at night as well ("NightSound").
 */
class SettingsClickListener implements View.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    /**
     * The order must match the dialog's items, because which indexes this array: 0 is the button
     * sound, 1 the night sound.
     */
    static final String[] KEYS = {"soundON", "NightSound"};
    final HomePage page;

    SettingsClickListener(HomePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.playButtonSound();
        // These defaults, true for button sounds and false for night sound, decide the first
        // checks before either key has been stored.
        boolean[] checked = {HomePage.prefs.getBoolean("soundON", true), HomePage.prefs.getBoolean("NightSound", false)};
        new AlertDialog.Builder(page).setTitle("تنظیمات")
                .setMultiChoiceItems(new String[]{"صدای دکمه ها", "صدا در شب"}, checked, this)
                .setPositiveButton("تایید", null).show();
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        HomePage.prefsEditor.putBoolean(KEYS[which], isChecked);
        HomePage.prefsEditor.commit();
    }
}
