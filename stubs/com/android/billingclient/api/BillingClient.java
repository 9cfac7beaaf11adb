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

    /** Is ready. */
    public boolean b() {
        return ready;
    }

    /** Connects. */
    public void f(c2.a_2 listener) {
        ready = true;
        listener.a(new BillingResult(0));
    }

    /** Starts the purchase of productId; its outcome goes to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(new BillingResult(purchaseAnswer));
        return new BillingResult(0);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** Pending purchases. */
        public Builder b() {
            return this;
        }

        public Builder c(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
