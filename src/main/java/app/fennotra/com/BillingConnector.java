package app.fennotra.com;

import com.android.billingclient.api.BillingClient;

/**
 * Reuses the activity's billing client when its b() check passes. Otherwise it replaces the
 * client, and the purchase waits for the listener's callback.
 */
class BillingConnector implements Runnable {
    final MainActivity.BillingBridge parent;
    final String message;

    BillingConnector(MainActivity.BillingBridge bridge, String str) {
        this.parent = bridge;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.prepareBilling();
        try {
            if (this.parent.activity.billingClient.b()) {
                this.parent.activity.launchPurchase(this.message);
                return;
            }
            MainActivity.BillingBridge bridge = this.parent;
            // The new client overwrites the old one on the activity before setup starts.
            bridge.activity.billingClient = BillingClient.newBuilder(bridge.activity).b().c(this.parent.activity).a();
            this.parent.activity.billingClient.f(new BillingResultListener(this));
        } catch (Exception e) {
            // Errors are swallowed here, so no purchase starts and no message is shown.
            e.fillInStackTrace();
        }
    }
}
