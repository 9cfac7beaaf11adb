// Plain stand-in for the billing library's purchases listener.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult);
}
