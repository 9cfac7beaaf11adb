// Plain stand-in for the billing library's result.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** 0 is OK. */
    public int getResponseCode() {
        return responseCode;
    }
}
