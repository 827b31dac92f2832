package ir.adad.client;

import android.content.Context;

/**
 * Stand-in for the Adad ad SDK (not rebuilt): the interstitial is ready as soon as it is prepared,
 * and showing it shows StandInAd's dialog.
 */
public class Adad {

    private static InterstitialAdListener listener;

    public static void initialize(Context context) {
    }

    public static void prepareInterstitialAd(InterstitialAdListener adListener) {
        listener = adListener;
        adListener.onAdLoaded();
    }

    public static void showInterstitialAd(Context context) {
        StandInAd.show(context, "Adad", dialog -> listener.onInterstitialClosed());
    }
}
