/*
 * Applies a downloaded push image and may play the notification sound. A null bitmap leaves the
 * views unchanged; otherwise the image goes to advImage in dialog mode and to imgOne in other
 * cases.
 */
package ir.alrarex.doaaye.arafeh;

import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

class PushImageUpdater implements Runnable {
    final PushImageLoader owner;
    private final Bitmap bitmap;

    PushImageUpdater(PushImageLoader owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            if (ActivityPush.dialogMode) {
                owner.activity.advImage.setImageBitmap(bitmap);
            } else {
                owner.activity.imgOne.setImageBitmap(bitmap);
            }
        }
        // The sound plays only from hour 8 through 22 inclusive, and only when allSound and
        // soundOn are both true. For example, hour 23 skips it.
        if (ActivityPush.hourOfDay <= 22 && ActivityPush.hourOfDay >= 8 && owner.activity.allSound && owner.activity.soundOn) {
            // Any failure while getting or playing the ringtone is caught and printed, so the
            // image update above still stands.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(owner.activity.getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
