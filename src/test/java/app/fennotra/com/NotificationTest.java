/*
 * Tests the notification permission screen. Notifications start disabled so the screen stays up.
 * Every path that ends on Start also sets the "notifi" flag in the default preferences. The denied
 * path instead leads to the app's settings page and leaves the flag false. Dialog buttons are
 * clicked and the main looper drained before any results are read.
 */
package app.fennotra.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;

import app.fennotra.com.Activitys.Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Notification> controller;
    private Notification screen;

    @Before
    public void setUp() {
        // Disabled before the screen is built, because enabled notifications make it skip straight
        // to Start on resume.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller = Robolectric.buildActivity(Notification.class).setup();
        screen = controller.get();
    }

    private boolean notifi() {
        // Defaults to false when the flag was never written.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notifi", false);
    }

    /**
     * button2 starts the permission request for a result. The reply is RESULT_OK either way, so
     * the outcome depends only on whether the permission was granted.
     */
    private void answerPermissionRequest(boolean grant) {
        screen.findViewById(R.id.button2).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the click posted to the main looper before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionMovesOnToStart() {
        answerPermissionRequest(true);
        assertTrue(notifi());
        assertEquals(Start.class.getName(), ConsentTest.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedPermissionLeadsToAppSettings() {
        answerPermissionRequest(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The denial dialog's positive button is drawn in the red colour resource.
        assertEquals(screen.getColor(R.color.red), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app's own package.
        assertEquals(Uri.parse("package:app.fennotra.com"), settings.getData());
        assertFalse(notifi());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void skipAsksFirstAndTheCheckboxStoresEachToggle() {
        // textView4 skips the request, but only after a confirming dialog.
        screen.findViewById(R.id.textView4).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox dontShowAgain = dialog.findViewById(R.id.checkboxb);
        // Each toggle of the checkbox writes its state to "notifi" at once: on gives true, and off
        // again gives false.
        dontShowAgain.performClick();
        assertTrue(notifi());
        dontShowAgain.performClick();
        assertFalse(notifi());
        // The negative button closes the dialog and stays on this screen.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.textView4).performClick();
        // Confirming sets "notifi" to true even though the checkbox was left unchecked, then opens
        // Start.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(notifi());
        assertEquals(Start.class.getName(), ConsentTest.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enabledNotificationsSkipTheScreenOnResume() {
        assertFalse(screen.isFinishing());
        // Turning notifications on while the screen is paused makes the next resume record the
        // flag and move on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        controller.pause().resume();
        assertTrue(notifi());
        assertEquals(Start.class.getName(), ConsentTest.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }
}
