package ir.adPlay.plugin;

import android.content.Context;

import ir.adad.client.StandInAd;

/**
 * Stand-in for the adPlay SDK (not rebuilt): a video is available once initialised; showing it
 * opens StandInAd's dialog and closing that reports the video complete. It has no full-screen
 * banner.
 */
public class adPlay {

    private static Context context;
    private static adPlayListener listener;

    public static void init(Context appContext, adPlayListener adListener) {
        context = appContext;
        listener = adListener;
        adListener.onAdAvailable(true);
    }

    public static boolean checkFullscreenBannerAvailability() {
        return false;
    }

    public static void showAd(boolean video) {
        if (context == null)
            return;
        StandInAd.show(context, "adPlay", dialog -> listener.onAdComplete(true));
    }
}
