/*
 * Shows a full-screen ad from whichever source is ready: Adad, then ClickYab, then Magnet; adPlay
 * is the fallback.
 */
package ir.alrarex.doaaye.arafeh;

import ir.adPlay.plugin.adPlay;
import ir.adad.client.Adad;

/**
 * After the "please wait" toast, shows the first full-screen ad that is ready.
 */
class FullAdTask implements Runnable {
    final HomePage page;

    FullAdTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        // On a worker thread, this waits 1.5 s and reposts itself to the main thread; that second
        // run gets past this check and shows the ad.
        if (G.postedAfter(this, 1500))
            return;
        if (page.fullAdReady)
            Adad.showInterstitialAd(page);
        else if (page.clickYabReceived)
            page.clickYabAd.show();
        else if (page.magnetAd.isAdReady())
            page.magnetAd.show();
        else
            adPlay.showAd(false);
    }
}
