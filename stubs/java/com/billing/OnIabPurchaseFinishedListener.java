package com.billing;

/**
 * Stand-in for the market billing helper's callback.
 */
public interface OnIabPurchaseFinishedListener {

    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
