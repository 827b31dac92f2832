package ir.adad.client;

/**
 * Stand-in for the Adad SDK's interstitial callbacks.
 */
public interface InterstitialAdListener {

    void onAdLoaded();

    void onAdFailedToLoad();

    void onInterstitialClosed();
}
