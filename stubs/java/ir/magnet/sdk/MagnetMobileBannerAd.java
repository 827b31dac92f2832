package ir.magnet.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Magnet SDK's banner (not rebuilt): puts a plain label in the frame.
 */
public class MagnetMobileBannerAd {

    private final Context context;

    public MagnetMobileBannerAd(Context context) {
        this.context = context;
    }

    public void load(String adUnitId, ViewGroup frame) {
        TextView label = new TextView(context);
        label.setText("Magnet banner " + adUnitId + " (stand-in)");
        frame.removeAllViews();
        frame.addView(label);
    }
}
