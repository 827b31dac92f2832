package com.billing;

/**
 * Stand-in for the market billing helper's callback.
 */
public interface OnConsumeFinishedListener {

    void onConsumeFinished(Purchase purchase, IabResult result);
}
