/*
 * Hosts the chat page in a WebView and lets that page start in-app purchases and store the
 * signed-in user id. onCreate loads the page and installs the bridge. prepareBilling builds one
 * BillingClient with this activity as its purchase listener, and every purchase outcome ends in a
 * toast.
 */
package app.fennotra.com;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.Constant.Constant;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pixplicity.easyprefs.library.Prefs;

import utils.Utils;

/**
 * Main screen: the chat site in a WebView. The page reaches the app through BillingBridge, named
 * "Android" in its JavaScript.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    WebView webView;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webView);
        // The page's calls into BillingBridge only work with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new TitleChromeClient(this, this));
        webView.addJavascriptInterface(new BillingBridge(this), "Android");

        // A tapped notification passes its target page as "mainurl". A plain launch falls back to
        // Constant.mainUrl, which Start may already have replaced.
        String url = getIntent().getStringExtra("mainurl");
        webView.loadUrl(url != null ? url : Constant.mainUrl);
    }

    /**
     * The client is built only on the first call, so later purchases reuse the same client and
     * listener.
     */
    void prepareBilling() {
        if (billingClient == null)
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
    }

    /**
     * Needs prepareBilling to have run first, since billingClient starts out null.
     */
    void launchPurchase(String productId) {
        billingClient.launchBillingFlow(this, productId);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult) {
        // Response code 0 counts as done; any other code, such as 1, shows the failure message.
        Utils.toast(this, getString(billingResult.getResponseCode() == 0 ? R.string.purchase_done : R.string.purchase_failed));
    }

    class ChromeClient extends WebChromeClient {
        ChromeClient(Context context) {
        }
    }

    static class BillingBridge {
        final MainActivity activity;

        BillingBridge(MainActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void purchase(String productId) {
            // JavaScript interface methods are called off the UI thread, so the purchase work is
            // posted to the UI thread.
            activity.runOnUiThread(new BillingConnector(this, productId));
        }

        @JavascriptInterface
        public void setUserId(String userId) {
            // Stored under "user_id", where the status reports read it; an empty id means no
            // reports are sent.
            Prefs.putString("user_id", userId);
        }
    }
}
