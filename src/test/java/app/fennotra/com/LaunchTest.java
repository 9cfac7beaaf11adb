/*
 * Checks the manifest wiring: the launcher intent targets privacy_agreement, and the application
 * object is App.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import app.fennotra.com.Activitys.privacy_agreement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its host does: the App that the manifest names, then its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensPrivacyAgreementUnderApp() {
        // The cast fails if the manifest names any other application class.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(privacy_agreement.class.getName(), launch.getComponent().getClassName());

        // Built from the real launch intent, as the launcher would start it.
        Activity screen = Robolectric.buildActivity(privacy_agreement.class, launch).setup().get();
        assertTrue(screen.findViewById(R.id.agree).isShown());
        // App.getAppContext hands out the same App instance that the system created.
        assertEquals(app, App.getAppContext());
    }
}
