/*
 * Runs on the main thread once both bitmaps arrive. It fills the two banner images and builds
 * pendingIntent from the second banner's settings. It then attaches that set's click listeners and
 * starts its flip loop thread.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

class SecondBannerViewRunnable implements Runnable {
    final SecondBannerLoadTask task;
    private final Bitmap image;
    private final Bitmap thumbImage;

    SecondBannerViewRunnable(SecondBannerLoadTask task, Bitmap image, Bitmap thumbImage) {
        this.task = task;
        this.image = image;
        this.thumbImage = thumbImage;
    }

    public void run() {
        task.loader.page.adv1Image.setImageBitmap(image);
        task.loader.page.adv2Image.setImageBitmap(thumbImage);

        // HomePage.secondBannerViewAction chooses between ACTION_VIEW and ACTION_EDIT.
        if (HomePage.secondBannerViewAction)
            task.loader.page.pendingIntent = new Intent(Intent.ACTION_VIEW);
        else
            task.loader.page.pendingIntent = new Intent(Intent.ACTION_EDIT);
        if (HomePage.secondAdClickUrl.length() >= 3 && HomePage.secondAdClickUrl.substring(0, 3).equals("www"))
            HomePage.secondAdClickUrl = "http://" + HomePage.secondAdClickUrl;
        task.loader.page.pendingIntent.setData(Uri.parse(HomePage.secondAdClickUrl));
        // Only a package name longer than two characters pins the intent to one app.
        if (HomePage.secondAdPackage != null && HomePage.secondAdPackage.length() > 2)
            task.loader.page.pendingIntent.setPackage(HomePage.secondAdPackage);

        // Both listeners launch the same intent.
        task.loader.page.adv2Image.setOnClickListener(new SecondBannerClickListener(this));

        task.loader.page.adv1Image.setOnClickListener(new SecondBannerSecondClickListener(this));

        // Every run starts another flip thread, which ends when the page is finishing.
        new Thread(new SecondBannerFlipLoop(this)).start();
    }
}
