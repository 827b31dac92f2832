/*
 * Builds a push notification in the push service. It downloads the icon, falling back to a
 * placeholder resource. It downloads the big picture, which is optional. It sets the tap intent,
 * adds lights and, during allowed hours, sound, then posts the notification under notificationId.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Downloads the push's icon and big picture, then builds and posts the big notification, which
 * opens the push's target.
 */
class BigNotificationTask implements Runnable {
    final MyService service;
    private final String iconUrl;
    private final String bigPictureUrl;
    private final RemoteViews views;
    private final Notification.Builder builder;
    private final int placeholderRes;
    private final Intent target;
    private final String title;
    private final String text;
    private final boolean highlight;
    private final boolean sound;
    private final NotificationManager manager;
    private final int notificationId;

    BigNotificationTask(MyService service, String iconUrl, String bigPictureUrl, RemoteViews views, Notification.Builder builder,
                        int placeholderRes, Intent target, String title,
                        String text, boolean highlight, boolean sound, NotificationManager manager, int notificationId) {
        this.service = service;
        this.iconUrl = iconUrl;
        this.bigPictureUrl = bigPictureUrl;
        this.views = views;
        this.builder = builder;
        this.placeholderRes = placeholderRes;
        this.target = target;
        this.title = title;
        this.text = text;
        this.highlight = highlight;
        this.sound = sound;
        this.manager = manager;
        this.notificationId = notificationId;
    }

    /**
     * Blocks on two downloads, so it is meant to run on a worker thread.
     */
    public void run() {
        Bitmap icon = service.downloadBitmap(iconUrl);
        // A failed icon download does not stop the notification; the placeholder resource is shown
        // instead and no large icon is set.
        if (icon != null) {
            views.setImageViewBitmap(R.id.image, icon);
            builder.setLargeIcon(icon);
        } else {
            views.setImageViewResource(R.id.image, placeholderRes);
        }
        // Set after the image view is filled, so the custom view carries the icon or the
        // placeholder.
        builder.setContent(views);
        Bitmap bigPicture = service.downloadBitmap(bigPictureUrl);
        // Without the big picture, no expanded style is set and only the custom content view is
        // shown.
        if (bigPicture != null)
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture).setBigContentTitle(title).setSummaryText(text));
        // notificationId doubles as the request code, so each notification keeps its own
        // PendingIntent instead of sharing one with an equal intent.
        builder.setContentIntent(PendingIntent.getActivity(service, notificationId, target, PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        if (highlight)
            notification.defaults |= Notification.DEFAULT_LIGHTS;

        MyService.refreshTime();
        // Sound only for hours 8 through 22, inclusive, and only when both the service switch and
        // this push allow it; for example, hour 22 (up to 22:59) plays sound and hour 23 stays
        // silent.
        if (MyService.hour <= 22 && MyService.hour >= 8 && MyService.soundPushOn && sound)
            notification.defaults |= Notification.DEFAULT_SOUND;

        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        manager.notify(notificationId, notification);
    }
}
