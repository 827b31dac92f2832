/*
 * Listens to Adad's full-screen ad on the home screen and records its readiness in
 * HomePage.fullAdReady.
 */
package ir.alrarex.doaaye.arafeh;

import ir.adad.client.InterstitialAdListener;

/**
 * Adad's full-screen ad: ready for the back press once loaded; closing it closes the screen.
 */
class HomeInterstitialListener implements InterstitialAdListener {
    final HomePage page;

    HomeInterstitialListener(HomePage page) {
        this.page = page;
    }

    public void onAdLoaded() {
        page.fullAdReady = true;
    }

    public void onAdFailedToLoad() {
        page.fullAdReady = false;
    }

    public void onInterstitialClosed() {
        // Closing the ad ends the home screen, since it was shown on the back press.
        page.finish();
    }
}
