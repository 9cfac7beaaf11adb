package app.fennotra.com;

import com.android.billingclient.api.BillingClient;

/**
 * Reuses the activity's billing client when it is ready. Otherwise it replaces the
 * client, and the purchase waits for the listener's callback.
 */
class BillingConnector implements Runnable {
    final MainActivity.BillingBridge parent;
    final String productId;

    BillingConnector(MainActivity.BillingBridge bridge, String productId) {
        this.parent = bridge;
        this.productId = productId;
    }

    @Override
    public void run() {
        this.parent.activity.prepareBilling();
        try {
            if (this.parent.activity.billingClient.isReady()) {
                this.parent.activity.launchPurchase(this.productId);
                return;
            }
            // The new client overwrites the old one on the activity before setup starts.
            this.parent.activity.billingClient = BillingClient.newBuilder(this.parent.activity).enablePendingPurchases().setListener(this.parent.activity).build();
            this.parent.activity.billingClient.startConnection(new BillingResultListener(this));
        } catch (Exception e) {
            // Errors are swallowed here, so no purchase starts and no message is shown.
            e.fillInStackTrace();
        }
    }
}
