/*
 * Tests the two consent screens. The privacy screen records a pending agreement in Prefs until
 * Agree is tapped, and the permission screen only leads on to Start.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import app.fennotra.com.Activitys.permission_agreement;
import app.fennotra.com.Activitys.privacy_agreement;
import app.fennotra.com.Constant.Constant;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Expects some screen to have been started; with none, getNextStartedActivity returns null and
     * this call fails.
     */
    static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void privacyShowsPolicyAndOnlyAgreeMovesOn() {
        privacy_agreement screen = Robolectric.buildActivity(privacy_agreement.class).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        assertEquals(Constant.privacy(), shadowOf(page).getLastLoadedUrl());
        // Opening the screen marks the agreement as pending with "true", which Start checks in
        // order to reopen it.
        assertEquals("true", Prefs.getString("not_agree", ""));

        // Disagreeing only shows a toast; the screen neither starts another screen nor finishes.
        screen.findViewById(R.id.not_agree).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.agree).performClick();
        // Agreeing stores the literal string "null", not an absent value.
        assertEquals("null", Prefs.getString("not_agree", ""));
        assertEquals(permission_agreement.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionAgreementOpensStart() {
        permission_agreement screen = Robolectric.buildActivity(permission_agreement.class).setup().get();
        screen.findViewById(R.id.agree).performClick();
        assertEquals(Start.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }
}
