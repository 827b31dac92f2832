/*
 * Starts an asynchronous inventory query on the owner's billingHelper for a single SKU. The answer
 * goes to a LicenseCheckCallback bound to the same activity, so check itself returns nothing.
 */
package ir.alrarex.doaaye.arafeh;

import java.util.Collections;

/**
 * Asks the market for the user's purchases; LicenseCheckCallback then looks for the full version.
 */
class PurchaseChecker {
    final BaseActivity owner;

    PurchaseChecker(BaseActivity owner) {
        this.owner = owner;
    }

    void check(String sku) {
        owner.billingHelper.queryInventoryAsync(Collections.singletonList(sku), new LicenseCheckCallback(owner));
    }
}
