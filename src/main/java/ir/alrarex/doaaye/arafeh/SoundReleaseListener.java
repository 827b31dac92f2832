/*
 * Releases each MediaPlayer as soon as it finishes playing, so one-shot sounds need no other
 * cleanup.
 */
package ir.alrarex.doaaye.arafeh;

import android.media.MediaPlayer;

class SoundReleaseListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
