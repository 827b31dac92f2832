package com.billing;

/**
 * Stand-in for the market billing helper's callback.
 */
public interface OnIabSetupFinishedListener {

    void onIabSetupFinished(IabResult result);
}
