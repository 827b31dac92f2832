/*
 * Downloads the push image on the thread that runs it, using bigPictureName in dialog mode and
 * iconAddress otherwise. It then passes the bitmap, which may be null, to PushImageUpdater through
 * G.handler.
 */
package ir.alrarex.doaaye.arafeh;

import android.graphics.Bitmap;

class PushImageLoader implements Runnable {
    final ActivityPush activity;

    PushImageLoader(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        if (ActivityPush.dialogMode) {
            bitmap = activity.downloadBitmap(activity.bigPictureName);
        } else {
            bitmap = activity.downloadBitmap(activity.iconAddress);
        }
        G.handler.post(new PushImageUpdater(this, bitmap));
    }
}
