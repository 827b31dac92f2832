/*
 * Plays the list-click sound only when all of these hold: soundON is enabled (it defaults to
 * true), the ringer is in normal mode, and either NightSound is on or the hour is between 8 and 22
 * inclusive. For example, at hour 23 with NightSound false, nothing plays.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

class ClickSoundPlayer implements SoundPlayer {
    final BaseActivity owner;

    ClickSoundPlayer(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void playSound() {
        int ringerMode = ((AudioManager) G.currentActivity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        boolean silenceMode = false;

        // Silent and vibrate both count as silence, and any other mode leaves silenceMode false.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                silenceMode = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                silenceMode = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                silenceMode = false;
                break;
        }
        if (BaseActivity.prefs.getBoolean("soundON", true) && !silenceMode
                && (BaseActivity.prefs.getBoolean("NightSound", false) || BaseActivity.hourOfDay < 23 && BaseActivity.hourOfDay > 7)) {
            // The previous player is released before a new one is created, so only one MediaPlayer
            // is held at a time; clickSound must be non-null on entry.
            owner.clickSound.release();
            owner.clickSound = MediaPlayer.create(G.currentActivity, R.raw.list_view_clicked);
            owner.clickSound.start();
        }
    }
}
