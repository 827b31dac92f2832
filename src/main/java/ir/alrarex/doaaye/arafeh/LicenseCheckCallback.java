/*
 * Applies an inventory query result to the full-version state. A failed query changes nothing.
 * Otherwise owner.fullVersion records whether G.licenseKey was purchased, and a purchase sets the
 * fullVerjen preference to true.
 */
package ir.alrarex.doaaye.arafeh;

import com.billing.IabResult;
import com.billing.Inventory;
import com.billing.QueryInventoryFinishedListener;

class LicenseCheckCallback implements QueryInventoryFinishedListener {
    final BaseActivity owner;

    LicenseCheckCallback(BaseActivity owner) {
        this.owner = owner;
    }

    public void onQueryInventoryFinished(IabResult session, Inventory result) {
        if (!session.isFailure()) {
            owner.fullVersion = result.hasPurchase(G.licenseKey);
            if (owner.fullVersion) {
                BaseActivity.prefsEditor.putBoolean("fullVerjen", true);
                BaseActivity.prefsEditor.commit();
            } else if (G.fullBuild || BaseActivity.prefs.getBoolean("fullVerjen", false)) {
            } else {
                // Reached only when there is no purchase, this is not a full build and no true
                // value is stored. So a true stored earlier is never overwritten with false.
                BaseActivity.prefsEditor.putBoolean("fullVerjen", false);
                BaseActivity.prefsEditor.commit();
            }
        }
    }
}
