/*
 * Runs on a worker thread started by PromoLoader. It posts a visibility refresh to the main
 * thread, then, if the second banner is enabled, downloads both its images and hands them to
 * SecondBannerViewRunnable.
 */
package ir.alrarex.doaaye.arafeh;

import android.graphics.Bitmap;

class SecondBannerLoadTask implements Runnable {
    final PromoLoader loader;

    SecondBannerLoadTask(PromoLoader loader) {
        this.loader = loader;
    }

    public void run() {
        // The refresh is posted before the downloads start, so it runs even when they fail.
        G.handler.post(new SecondBannerUpdateRunnable(this));
        if (HomePage.secondBannerEnabled) {
            final Bitmap image = loader.page.downloadBitmap(HomePage.secondBannerImage1Url);
            final Bitmap thumbImage = loader.page.downloadBitmap(HomePage.secondBannerImage2Url);
            // Nothing is shown unless both downloads return a bitmap.
            if (image != null && thumbImage != null)
                G.handler.post(new SecondBannerViewRunnable(this, image, thumbImage));
        }
    }
}
