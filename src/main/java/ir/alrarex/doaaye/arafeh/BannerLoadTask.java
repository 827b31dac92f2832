/*
 * Runs on a worker thread started by PromoLoader. It posts a visibility refresh to the main
 * thread, then downloads both images and hands them to BannerViewRunnable.
 */
package ir.alrarex.doaaye.arafeh;

import android.graphics.Bitmap;

class BannerLoadTask implements Runnable {
    final PromoLoader loader;

    BannerLoadTask(PromoLoader loader) {
        this.loader = loader;
    }

    public void run() {

        G.handler.post(new BannerUpdateRunnable(this));

        if (HomePage.bannerEnabled) {
            final Bitmap image = loader.page.downloadBitmap(HomePage.bannerImage1Url);
            final Bitmap thumbImage = loader.page.downloadBitmap(HomePage.bannerImage2Url);
            // Both downloads must succeed; if either returns null, no images or listeners are set.
            if (image != null && thumbImage != null)
                G.handler.post(new BannerViewRunnable(this, image, thumbImage));
        }

    }
}
