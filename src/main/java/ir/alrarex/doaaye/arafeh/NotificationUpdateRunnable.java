/*
 * Finishes a custom notification on a worker thread and posts it under notificationId. It
 * downloads the image into the RemoteViews or uses the placeholder, then adds lights and, in
 * daytime hours, sound to the defaults.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

class NotificationUpdateRunnable implements Runnable {
    final MyService service;
    private final String imageUrl;
    private final Notification notification;
    private final RemoteViews views;
    private final int placeholderRes;
    private final boolean highlight;
    private final boolean sound;
    private final NotificationManager manager;
    private final int notificationId;

    NotificationUpdateRunnable(MyService service, String imageUrl, RemoteViews views, int placeholderRes, boolean highlight, Notification notification, boolean sound, NotificationManager manager, int notificationId) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.views = views;
        this.placeholderRes = placeholderRes;
        this.highlight = highlight;
        this.notification = notification;
        this.sound = sound;
        this.manager = manager;
        this.notificationId = notificationId;
    }

    public void run() {
        // A failed download falls back to placeholderRes, so the notification is still posted with
        // an image.
        Bitmap image = service.downloadBitmap(imageUrl);
        if (image != null)
            views.setImageViewBitmap(R.id.image, image);
        else {
            views.setImageViewResource(R.id.image, placeholderRes);
        }

        // The flags are OR-ed into defaults, so any defaults already set are kept.
        if (highlight)
            notification.defaults |= Notification.DEFAULT_LIGHTS;

        MyService.refreshTime();
        // Sound is added only for hours 8 through 22 inclusive, and only when both soundPushOn and
        // the sound flag are set. For example, at hour 23 the notification is silent, but lights
        // can still be added.
        if (MyService.hour <= 22 && MyService.hour >= 8 && MyService.soundPushOn && sound)
            notification.defaults |= Notification.DEFAULT_SOUND;

        // Posting under an id already in use replaces that notification.
        manager.notify(notificationId, notification);
    }
}
