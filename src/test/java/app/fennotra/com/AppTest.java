/*
 * Robolectric tests for behaviour that spans all screens: online and offline status reports, the
 * 30 s keep-online heartbeat, notification taps and the app-open ad. Each test builds a fresh
 * SiteServer, which points Constant.siteUrl at itself. Requests therefore land in its queue as
 * "path body" strings, which the tests read with next(). Looper time is advanced by hand, so the
 * heartbeat and ad timing run without real waiting.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.fennotra.com.Activitys.permission_agreement;
import app.fennotra.com.Constant.Constant;

import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The trailing space separates the recorded path from the form body.
     */
    private static final String STATUS = "/chatroom/api/setuseronline.php ";
    /**
     * Only the prefix is compared, because the timestamp differs on every request.
     */
    private static final String KEEP = "/chatroom/api/keeponline.php user_id=7&pk=app.fennotra.com&last_active=1&timeStamp=";
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = new SiteServer("/chatroom/");
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private static ActivityController<permission_agreement> screen() {
        return Robolectric.buildActivity(permission_agreement.class).setup();
    }

    /**
     * Two screens are alive at once. Only the first start reports online and only the last stop
     * reports offline, so the 300 ms wait after the offline report must come back empty. Going to
     * the background also stores a nonzero lastActive time in the default preferences.
     */
    @Test
    public void reportsOnlineOnFirstStartAndOfflineOnLastStop() throws Exception {
        Prefs.putString("user_id", "7");
        ActivityController<permission_agreement> first = screen();
        assertTrue(site.next(5000).startsWith(STATUS + "t=online&user_id=7&pk=app.fennotra.com&last_active=1&timeStamp="));

        ActivityController<permission_agreement> second = screen();
        first.pause().stop();
        second.pause().stop();
        assertTrue(site.next(5000).startsWith(STATUS + "t=offline&user_id=7&"));
        assertNull(site.next(300));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong("lastActive", 0) > 0);
    }

    /**
     * With an empty user_id neither the offline report nor a heartbeat is sent, even after 30 s of
     * looper time.
     */
    @Test
    public void withoutUserIdNothingIsSent() throws Exception {
        Prefs.putString("user_id", "");
        screen().pause().stop();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(site.next(300));
    }

    @Test
    public void heartbeatEvery30sOnlyInForeground() throws Exception {
        Prefs.putString("user_id", "7");
        ActivityController<permission_agreement> screen = screen();
        assertTrue(site.next(5000).contains("t=online"));
        // Thirty seconds of looper time is exactly one heartbeat period.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(site.next(5000).startsWith(KEEP));

        screen.pause().stop();
        assertTrue(site.next(5000).contains("t=offline"));
        // In the background the heartbeat stops, so the next 30 s produce nothing.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(site.next(300));

        screen.restart().resume();
        assertTrue(site.next(5000).contains("t=online"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(site.next(5000).startsWith(KEEP));
        // Coming back also shows the app-open ad, so it is dismissed and the looper drained before
        // the test ends.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void noHeartbeatOffTheChatroomSite() throws Exception {
        // siteUrl is the local server's "/chatroom/" address, so this turns its path into
        // "/site/". The next test's setUp resets it by building a new SiteServer.
        Constant.siteUrl = Constant.siteUrl.replace("chatroom", "site");
        Prefs.putString("user_id", "7");
        screen();
        // The status report is still sent; only the heartbeat depends on "chatroom" being in the
        // address.
        assertTrue(site.next(5000).startsWith("/site/api/setuseronline.php t=online"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(site.next(300));
    }

    @Test
    public void notificationTapOpensItsTarget() throws Exception {
        // An "activityToBeOpened" value opens MainActivity on that page. The start carries
        // FLAG_ACTIVITY_NEW_TASK because it comes from the application context, not from an
        // activity.
        OneSignal.tap("New message", new JSONObject().put("activityToBeOpened", "https://chatroom.example/room/1"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://chatroom.example/room/1", opened.getStringExtra("mainurl"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A "UrlToLunch" value is instead opened as a plain ACTION_VIEW of that address.
        OneSignal.tap("News", new JSONObject().put("UrlToLunch", "https://news.example/1"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://news.example/1"), opened.getData());

        // Data without either key, or no data at all, falls back to the Start screen.
        OneSignal.tap("Hello", new JSONObject());
        assertEquals(Start.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        OneSignal.tap("Hello", null);
        assertEquals(Start.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdShowsOnReturnAndReloadsAfterDismissal() {
        // The first start shows no ad; only a return from the background does.
        ActivityController<permission_agreement> screen = screen();
        assertNull(ShadowDialog.getLatestDialog());

        screen.pause().stop().restart().resume();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(screen.get(), ad.getOwnerActivity());
        ad.dismiss();
        ShadowLooper.idleMainLooper();

        // A second return shows a different dialog instance, so a new ad was loaded after the
        // first one was dismissed.
        screen.pause().stop().restart().resume();
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(ad, next);
        assertTrue(next.isShowing());
        next.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
