package com.billing;

/**
 * Stand-in for the market billing helper's callback.
 */
public interface QueryInventoryFinishedListener {

    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
