/*
 * When billing setup finishes, it always runs owner.purchaseChecker.check with owner.purchaseKey,
 * whether or not setup succeeded, because the isSuccess result is not acted on.
 */
package ir.alrarex.doaaye.arafeh;

import com.billing.IabResult;
import com.billing.OnIabSetupFinishedListener;

class PurchaseCheckCallback implements OnIabSetupFinishedListener {
    final BaseActivity owner;

    PurchaseCheckCallback(BaseActivity owner) {
        this.owner = owner;
    }

    public void onIabSetupFinished(IabResult session) {
        session.isSuccess();
        owner.purchaseChecker.check(owner.purchaseKey);
    }
}
