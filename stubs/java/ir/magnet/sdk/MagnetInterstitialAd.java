package ir.magnet.sdk;

import android.content.Context;

import ir.adad.client.StandInAd;

/**
 * Stand-in for the Magnet SDK's full-screen ad (not rebuilt): never ready, as without its network.
 */
public class MagnetInterstitialAd {

    private final Context context;

    public MagnetInterstitialAd(Context context) {
        this.context = context;
    }

    public boolean isAdReady() {
        return false;
    }

    public void show() {
        StandInAd.show(context, "Magnet", null);
    }
}
