// Plain stand-in for the billing library's connection listener.
package c2;

import com.android.billingclient.api.BillingResult;

public interface a_2 {

    /** Setup finished with this result; 0 is OK. */
    void a(BillingResult billingResult);

    /** Disconnected. */
    void b();
}
