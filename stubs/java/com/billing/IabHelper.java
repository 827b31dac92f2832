package com.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the market's in-app billing helper (not the market's code, no market is reached).
 * Setup succeeds; the inventory holds only what recordPurchase() put there, and nothing in the app
 * calls that: only a test's own call may. A purchase attempt is answered unpaid.
 */
public class IabHelper {

    private static final Set<String> owned = new HashSet<String>();

    public IabHelper(Context context) {
    }

    public static void recordPurchase(String sku) {
        owned.add(sku);
    }

    public static void clearPurchases() {
        owned.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Here each listener runs at once, inside the call. The helper this imitates answers only
        // after binding the billing service, on a later thread or activity result.
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(List<String> skus, QueryInventoryFinishedListener listener) {
        Set<String> found = new HashSet<String>(owned);
        found.retainAll(skus);
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed."), new Inventory(found));
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
        if (owned.contains(sku))
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Purchased."), new Purchase(sku));
        else
            listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Not paid."), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        owned.remove(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Consumed."));
    }
}
