// Plain stand-in for the billing library's connection listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    /** 0 is OK. */
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
