/*
 * Purchase screen. Its one button starts the billing purchase flow for the G.licenseKey SKU, and
 * the billing helper reports back to onIabPurchaseFinished on this same activity.
 */
package ir.alrarex.doaaye.arafeh;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.billing.IabResult;
import com.billing.OnIabPurchaseFinishedListener;
import com.billing.Purchase;

/**
 * The support page: buys the full (ad-free) version through the market's billing.
 */
public class SupportMe extends BaseActivity implements View.OnClickListener, OnIabPurchaseFinishedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_me);
        findViewById(R.id.btnBuy).setOnClickListener(this);
    }

    public void onClick(View v) {
        billingHelper.launchPurchaseFlow(this, G.licenseKey, this);
    }

    /**
     * A paid purchase makes this the full version, then is consumed (ConnectionResultCallback);
     * LicenseCheckCallback keeps "fullVerjen" once set.
     */
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // isSuccess is checked first, so purchase is only read after a successful flow. A success
        // for any other SKU still takes the failure branch and its toast.
        if (result.isSuccess() && purchase.getSku().equals(G.licenseKey)) {
            // The in-memory flag and the committed pref are both set before the consume call, so
            // the full version does not wait on the consume reply.
            fullVersion = true;
            prefsEditor.putBoolean("fullVerjen", true);
            prefsEditor.commit();
            billingHelper.consumeAsync(purchase, new ConnectionResultCallback(this));
            Toast.makeText(this, "از حمایت شما سپاسگزاریم", Toast.LENGTH_LONG).show();
        } else {
            // result.getMessage() is appended so the toast carries the billing helper's own reason
            // for the failure.
            Toast.makeText(this, "خرید انجام نشد: " + result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
