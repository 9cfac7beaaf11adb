// Plain stand-in for the billing library; there is no store here. It connects at once, and every
// purchase answers unpaid (code 1) unless a test's own call to answerPurchasesWith says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {

    private static int purchaseAnswer = 1;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the code with which purchases answer. */
    public static void answerPurchasesWith(int responseCode) {
        purchaseAnswer = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(0));
    }

    /** Starts the purchase of productId; its outcome goes to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(new BillingResult(purchaseAnswer));
        return new BillingResult(0);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
