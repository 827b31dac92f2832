/*
 * Consume-finished callback for the billing helper. It reads isSuccess on the result but acts on
 * neither outcome, so consuming changes no app state.
 */
package ir.alrarex.doaaye.arafeh;

import com.billing.IabResult;
import com.billing.OnConsumeFinishedListener;
import com.billing.Purchase;

class ConnectionResultCallback implements OnConsumeFinishedListener {
    final BaseActivity owner;

    ConnectionResultCallback(BaseActivity owner) {
        this.owner = owner;
    }

    public void onConsumeFinished(Purchase result, IabResult session) {
        session.isSuccess();
    }
}
