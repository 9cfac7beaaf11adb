/*
 * Tests the Start splash screen. Start looks up the country through contrycode() unless
 * "user_in_jo" is already cached. It then picks the main page from the answer and opens
 * MainActivity. A "JO" answer swaps Constant.mainUrl for the inbox page and sets the app's
 * cookies. setUp and tearDown save and restore mainUrl because Start overwrites that static field.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.CookieManager;
import android.widget.ImageView;

import app.fennotra.com.Activitys.privacy_agreement;
import app.fennotra.com.Constant.Constant;

import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String INBOX = "https://inbox.example/messages.html";
    private SiteServer site;
    private String mainUrl;

    @Before
    public void setUp() throws Exception {
        site = new SiteServer("/chatroom/");
        mainUrl = Constant.mainUrl;
    }

    @After
    public void tearDown() {
        site.stop();
        Constant.mainUrl = mainUrl;
    }

    private static Start open() {
        return Robolectric.buildActivity(Start.class).setup().get();
    }

    @Test
    public void jordanIsCachedAndGetsInboxWithCookies() throws Exception {
        // The answer the server gives to the country lookup.
        site.answer = "{\"country_code\":\"JO\"}";
        Start start = open();
        assertTrue(SiteServer.until(start::isFinishing));
        // The lookup sends an empty body, hence nothing after the space.
        assertEquals("/chatroom/api/countrycode.php ", site.next(0));
        assertEquals("true", Prefs.getString("user_in_jo", ""));
        // "JO" switches the main page to the inbox.
        assertEquals(INBOX, Constant.mainUrl);
        assertEquals(MainActivity.class.getName(), ConsentTest.nextScreen(start));

        String cookies = CookieManager.getInstance().getCookie("https://inbox.example");
        // Each cookie pairs a name with this install's own value. The same cookie string must also
        // be set for the primary and chatroom hosts.
        for (String cookie : new String[]{"app_version=1", "pk=app.fennotra.com", "uuid=" + utils.Utils.installId(),
                "token=" + OneSignal.getDeviceState().getUserId(), "device_name=" + utils.Utils.deviceName(), "lite=1"})
            assertTrue(cookies, cookies.contains(cookie));
        assertEquals(cookies, CookieManager.getInstance().getCookie("https://www.primary.example"));
        assertEquals(cookies, CookieManager.getInstance().getCookie("https://chatroom.example"));
    }

    @Test
    public void otherCountryIsCachedAndChatroomMainSkipsItsCookies() throws Exception {
        site.answer = "{\"country_code\":\"DE\"}";
        // For other countries, a main page on the chatroom host is kept as it is.
        Constant.mainUrl = "https://chatroom.example/home";
        Start start = open();
        assertTrue(SiteServer.until(start::isFinishing));
        assertEquals("false", Prefs.getString("user_in_jo", ""));
        assertEquals("https://chatroom.example/home", Constant.mainUrl);
        assertEquals(MainActivity.class.getName(), ConsentTest.nextScreen(start));
        // That host gets no cookies here, while the inbox still gets them.
        assertNull(CookieManager.getInstance().getCookie("https://chatroom.example"));
        assertTrue(CookieManager.getInstance().getCookie("https://inbox.example").contains("lite=1"));
    }

    @Test
    public void cachedJordanNeedsNoLookup() throws Exception {
        // A cached answer skips the lookup: MainActivity starts at once and the server gets
        // nothing within 300 ms.
        Prefs.putString("user_in_jo", "true");
        Start start = open();
        assertEquals(INBOX, Constant.mainUrl);
        assertEquals(MainActivity.class.getName(), ConsentTest.nextScreen(start));
        assertNull(site.next(300));
    }

    @Test
    public void leftPrivacyUnagreedReopensIt() {
        Prefs.putString("user_in_jo", "false");
        // A pending privacy agreement sends the user back to it instead of to MainActivity.
        Prefs.putString("not_agree", "true");
        assertEquals(privacy_agreement.class.getName(), ConsentTest.nextScreen(open()));
    }

    @Test
    public void unreadableAnswerShowsErrorAndTimerOpensMain() throws Exception {
        // Not JSON, so the lookup fails and shows the HTTP error toast.
        site.answer = "<html>";
        Start start = open();
        assertTrue(SiteServer.until(() -> ShadowToast.shownToastCount() == 1));
        assertEquals(start.getString(R.string.httperr), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());

        // After 5 s of looper time, a timer opens MainActivity anyway.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), ConsentTest.nextScreen(start));
    }

    @Test
    public void clearsNotificationsShowsIconAndBackCancelsTimer() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Any notification already showing is cleared when Start opens.
        notifications.notify(1, new Notification.Builder(app, "chat").setSmallIcon(R.drawable.icon_info).build());
        Prefs.putString("user_in_jo", "false");

        Start start = open();
        assertEquals(0, shadowOf(notifications).size());
        ImageView logo = start.findViewById(R.id.image);
        assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(MainActivity.class.getName(), ConsentTest.nextScreen(start));

        // MainActivity was already started from the cached answer. After back, 6 s of looper time
        // start nothing further, so the screen's timer no longer fires.
        start.onBackPressed();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** Start as it runs when the app is repackaged under another name. */
    public static class Repackaged extends Start {
        @Override
        public String getPackageName() {
            return "com.other.app";
        }
    }

    @Test
    public void anotherPackageNameClosesSplash() {
        // The server is stopped first, and the test checks only that setup ends with the screen
        // finishing.
        site.stop();
        assertTrue(Robolectric.buildActivity(Repackaged.class).setup().get().isFinishing());
    }
}
