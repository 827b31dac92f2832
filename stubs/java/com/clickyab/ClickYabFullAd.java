package com.clickyab;

import android.content.Context;

import ir.adad.client.StandInAd;

/**
 * Stand-in for the ClickYab SDK's full-screen ad (not rebuilt): received as soon as a listener is
 * set; show() opens StandInAd's dialog, and closing it reports onClose.
 */
public class ClickYabFullAd {

    private final Context context;
    private ClickYabFullAdListener listener;

    public ClickYabFullAd(Context context, String token) {
        this.context = context;
    }

    public void setClickYabFullAdListener(ClickYabFullAdListener adListener) {
        listener = adListener;
        adListener.onReceive();
    }

    public void show() {
        listener.onOpen();
        StandInAd.show(context, "ClickYab", dialog -> listener.onClose());
    }
}
