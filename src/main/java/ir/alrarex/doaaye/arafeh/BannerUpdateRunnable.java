/*
 * Lets BannerLoadTask run updateBannerVisibility on the main thread, before any image download
 * starts.
 */
package ir.alrarex.doaaye.arafeh;

class BannerUpdateRunnable implements Runnable {
    final BannerLoadTask task;

    BannerUpdateRunnable(BannerLoadTask task) {
        this.task = task;
    }

    public void run() {
        task.loader.page.updateBannerVisibility();
    }
}
