/*
 * Receives the billing client's connection result for a BillingConnector. It either goes on with
 * the stored purchase on that connector's activity or shows a billing error toast.
 */
package app.fennotra.com;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import utils.Utils;

class BillingResultListener implements BillingClientStateListener {
    /**
     * Source of both the activity and the product id to buy.
     */
    final BillingConnector connector;

    BillingResultListener(BillingConnector billingConnector) {
        this.connector = billingConnector;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only result code 0 goes on to the purchase of the stored product. Any other code shows
        // billing_err1 instead.
        if (billingResult.getResponseCode() == 0) {
            this.connector.parent.activity.launchPurchase(this.connector.productId);
        } else {
            Activity activity = this.connector.parent.activity;
            Utils.toast(activity, activity.getString(R.string.billing_err1));
        }
    }

    /**
     * Called when a connection is lost; it only shows billing_err2 and neither reconnects nor
     * retries the purchase.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Activity activity = this.connector.parent.activity;
        Utils.toast(activity, activity.getString(R.string.billing_err2));
    }
}
