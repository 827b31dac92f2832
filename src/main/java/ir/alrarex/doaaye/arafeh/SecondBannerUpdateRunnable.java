/*
 * Lets SecondBannerLoadTask run updateBannerVisibility on the main thread, before the second
 * banner's images are downloaded.
 */
package ir.alrarex.doaaye.arafeh;

class SecondBannerUpdateRunnable implements Runnable {
    final SecondBannerLoadTask task;

    SecondBannerUpdateRunnable(SecondBannerLoadTask task) {
        this.task = task;
    }

    public void run() {
        task.loader.page.updateBannerVisibility();
    }
}
