/*
 * Tests MainActivity's page loading and its JavaScript bridge. The bridge is fetched from the
 * WebView under the name "Android", so calls go through the same object the page would use. User
 * ids set through it show up in status reports, and purchases end in a toast chosen by
 * BillingClient's static answer.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.fennotra.com.Constant.Constant;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static MainActivity.BillingBridge bridge(MainActivity main) {
        return (MainActivity.BillingBridge) shadowOf(main.webView).getJavascriptInterface("Android");
    }

    @Test
    public void loadsNotifiedPageAndTakesItsTitle() {
        Intent intent = new Intent().putExtra("mainurl", "https://chatroom.example/room/5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The notified page takes precedence over Constant.mainUrl.
        assertEquals("https://chatroom.example/room/5", shadowOf(main.webView).getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());

        // A title received by the chrome client is copied to the activity's title.
        shadowOf(main.webView).getWebChromeClient().onReceivedTitle(main.webView, "Room 5");
        assertEquals(main.webView.getTitle(), main.getTitle().toString());

        // Without the extra, the default main page loads.
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Constant.mainUrl, shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void userIdFromPageGoesIntoStatusReports() throws Exception {
        // The server is created before the activity so that siteUrl already points at it. The
        // finally block stops it because this class has no tearDown.
        SiteServer site = new SiteServer("/chatroom/");
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            bridge(screen.get()).setUserId("42");
            screen.pause().stop();
            assertTrue(site.next(5000).contains("t=offline&user_id=42&"));
        } finally {
            site.stop();
        }
    }

    @Test
    public void purchaseFromPageConnectsThenAnswersUnpaidUnlessPaid() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        bridge(main).purchase("gold");
        // The first purchase connects the client, and the default answer of 1 makes it a failure.
        assertTrue(main.billingClient.isReady());
        assertEquals(main.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());

        BillingClient.answerPurchasesWith(0);
        try {
            bridge(main).purchase("gold");
            assertEquals(main.getString(R.string.purchase_done), ShadowToast.getTextOfLatestToast());
        } finally {
            // The answer is static, so it is put back to 1 for later tests even if an assertion
            // fails.
            BillingClient.answerPurchasesWith(1);
        }
    }

    @Test
    public void failedBillingSetupIsReported() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Drives the setup listener directly: result code 3 reports the first billing error, and a
        // lost connection reports the second.
        BillingResultListener listener = new BillingResultListener(new BillingConnector(bridge(main), "gold"));
        listener.onBillingSetupFinished(new BillingResult(3));
        assertEquals(main.getString(R.string.billing_err1), ShadowToast.getTextOfLatestToast());
        listener.onBillingServiceDisconnected();
        assertEquals(main.getString(R.string.billing_err2), ShadowToast.getTextOfLatestToast());
    }
}
