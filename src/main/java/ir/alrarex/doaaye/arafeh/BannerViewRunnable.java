/*
 * Runs on the main thread once both bitmaps are downloaded. It puts them into the two banner
 * images, builds the pendingIntent that both click listeners launch, attaches those listeners and
 * starts a flip loop thread.
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

class BannerViewRunnable implements Runnable {
    final BannerLoadTask task;
    private final Bitmap image;
    private final Bitmap thumbImage;

    BannerViewRunnable(BannerLoadTask task, Bitmap image, Bitmap thumbImage) {
        this.task = task;
        this.image = image;
        this.thumbImage = thumbImage;
    }

    public void run() {
        task.loader.page.adv1Image.setImageBitmap(image);
        task.loader.page.adv2Image.setImageBitmap(thumbImage);
        // HomePage.bannerViewAction chooses between ACTION_VIEW and ACTION_EDIT for the intent.
        if (HomePage.bannerViewAction)
            task.loader.page.pendingIntent = new Intent(Intent.ACTION_VIEW);
        else
            task.loader.page.pendingIntent = new Intent(Intent.ACTION_EDIT);
        if (HomePage.adClickUrl.length() >= 3 && HomePage.adClickUrl.substring(0, 3).equals("www"))
            HomePage.adClickUrl = "http://" + HomePage.adClickUrl;
        task.loader.page.pendingIntent.setData(Uri.parse(HomePage.adClickUrl));
        // A package name of three or more characters limits the intent to that app; a null or
        // shorter name leaves it open to any handler.
        if (HomePage.adPackage != null && HomePage.adPackage.length() > 2)
            task.loader.page.pendingIntent.setPackage(HomePage.adPackage);

        // Each image gets its own listener, but both launch the same pendingIntent.
        task.loader.page.adv2Image.setOnClickListener(new BannerClickListener(this));
        task.loader.page.adv1Image.setOnClickListener(new BannerSecondClickListener(this));

        // Each run starts another flip thread, which lives until the page is finishing.
        new Thread(new BannerFlipLoop(this)).start();
    }
}
