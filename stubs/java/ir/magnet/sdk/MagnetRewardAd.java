package ir.magnet.sdk;

import android.content.Context;

import ir.adad.client.StandInAd;

/**
 * Stand-in for the Magnet SDK's video ad (not rebuilt): show() opens StandInAd's dialog.
 */
public class MagnetRewardAd {

    private final Context context;

    public MagnetRewardAd(Context context) {
        this.context = context;
    }

    public void show() {
        StandInAd.show(context, "Magnet video", null);
    }
}
