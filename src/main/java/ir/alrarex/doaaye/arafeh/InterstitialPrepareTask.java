/*
 * Asks Adad to load a full-screen ad and report to the home screen's listener.
 */
package ir.alrarex.doaaye.arafeh;

import ir.adad.client.Adad;

class InterstitialPrepareTask implements Runnable {
    final HomePage page;

    InterstitialPrepareTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        Adad.prepareInterstitialAd(page.interstitialListener);
    }
}
