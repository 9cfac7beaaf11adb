package app.fennotra.com;

import android.app.Activity;

import c2.a_2;

import com.android.billingclient.api.BillingResult;

import z1.c_2;

/**
 * Continues a purchase once a newly built billing client reports its setup result.
 */
class BillingResultListener implements a_2 {
    final BillingConnector connector;

    BillingResultListener(BillingConnector billingConnector) {
        this.connector = billingConnector;
    }

    @Override // c2.a_2
    public void a(BillingResult billingResult) {
        // Only result code 0 goes on to the purchase for the stored message. Any other code shows
        // billing_err1 instead.
        if (billingResult.a() == 0) {
            this.connector.parent.activity.launchPurchase(this.connector.message);
        } else {
            Activity activity = this.connector.parent.activity;
            c_2.f(activity, activity.getString(R.string.billing_err1));
        }
    }

    @Override // c2.a_2
    public void b() {
        Activity activity = this.connector.parent.activity;
        c_2.f(activity, activity.getString(R.string.billing_err2));
    }
}
