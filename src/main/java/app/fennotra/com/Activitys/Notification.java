/*
 * Runs a screen that asks the user to allow posting notifications and then moves on to the Start
 * screen. The button starts a permission request through PermissionRequest. A refusal shows an
 * info dialog that opens this app's system settings page, and a grant moves on to Start. The text
 * view instead opens a confirmation dialog for skipping the request. Every path that leaves for
 * Start first writes true under the Prefs key "notifi" and then finishes this activity. onResume
 * also checks with OneSignal whether notifications are already enabled and, if so, takes the same
 * exit.
 */
package app.fennotra.com.Activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.fennotra.com.R;
import app.fennotra.com.Start;

import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import dialoglistener.DialogResultListener;

import infodialog.InfoDialog;

import java.util.List;

import permissions.PermissionRequest;

import permissionscope.DeniedScope;

public class Notification extends AppCompatActivity {

    /**
     * Requests the notification permission.
     */
    private void requestNotificationPermission(View view) {
            // Denials reported through onDenied go to showPermissionDeniedDialog, while the
            // request's outcome goes to onPermissionResult, which handles both the granted and the
            // not-granted case.
            PermissionRequest.with(this)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .prepare()
                    .onDenied(this::showPermissionDeniedDialog)
                    .request(this::onPermissionResult);
    }
    /**
     * The dialog hides its negative button, and its listener ignores isPositiveResult, so any
     * result it reports opens the system app-details screen where notifications can be switched on
     * by hand.
     */
    private void showPermissionDeniedDialog(DeniedScope deniedScope, List<String> deniedList) {
        InfoDialog deniedDialog = new InfoDialog(Notification.this)
                .setTitle(" تم رفض الأذونات ")
                .setMessage("الرجاء الذهاب الى الأعددات ثم التطبيقات وحدد هذا التطبيق من ثم قم بتفعيل أذونات الاشعارات")
                .setPositiveText(" متابعة ")
                .setPositiveColor(getResources().getColor(R.color.red))
                .setSecondaryColor(getResources().getColor(R.color.black_50))
                .setCancelable(true)
                .setNegativeVisible(false)
                .setAnimationEnabled(true)
                .setIcon(R.drawable.icon_info)
                .setListener(new DialogResultListener() {
                    @Override
                    public void onResult(Dialog dialog, Boolean isPositiveResult) {
                        // The package URI is fixed text, so it must match the installed
                        // application id for the settings screen to show this app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:app.fennotra.com"));
                        startActivity(intent);
                    }
                });
        deniedDialog.show();

    }

    /**
     * Receives the outcome of the request: when allGranted is false it shows the same settings
     * dialog as showPermissionDeniedDialog, otherwise it records the grant and leaves for Start.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (!allGranted) {
            InfoDialog deniedDialog = new InfoDialog(Notification.this)
                    .setTitle(" تم رفض الأذونات ")
                    .setMessage("الرجاء الذهاب الى الأعددات ثم التطبيقات وحدد هذا التطبيق من ثم قم بتفعيل أذونات الاشعارات")
                    .setPositiveText(" متابعة ")
                    .setPositiveColor(getResources().getColor(R.color.red))
                    .setSecondaryColor(getResources().getColor(R.color.black_50))
                    .setCancelable(true)
                    .setNegativeVisible(false)
                    .setAnimationEnabled(true)
                    .setIcon(R.drawable.icon_info)
                    .setListener(new DialogResultListener() {
                        @Override
                        public void onResult(Dialog dialog, Boolean isPositiveResult) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:app.fennotra.com"));
                            startActivity(intent);


                        }
                    });
            deniedDialog.show();

        } else {
            // Finishing right after starting Start means the back button does not return to this
            // screen.
            Prefs.putBoolean("notifi", true);
            startActivity(new Intent(this, Start.class));
            finish();
        }

    }



    /**
     * Asks the user to confirm skipping the permission step; the dialog embeds a checkbox layout
     * beneath its message.
     */
    private void showDisableNotificationsDialog(View view) {
        // Inflate the custom layout for the dialog
        View customView = View.inflate(this, R.layout.notificheckbox, null);

        // Find the checkbox within the custom layout
        CheckBox checkBox = customView.findViewById(R.id.checkboxb);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView,boolean isChecked){
                // The checkbox writes the preference on every toggle, before either dialog button
                // is pressed.
                Prefs.putBoolean("notifi", isChecked);
            }
        });
        checkBox.setText("عدم أظهار مجدداً");
        // Create the AlertDialog with the custom layout
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(" تأكيد");
        builder.setMessage("  هل أنت متأكد من تخطي عملية منح التطبيق أذن الاشعارت؟ ")
                .setView(customView)
                .setCancelable(false)
                .setPositiveButton("نعم تخطي", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Confirming writes true whatever the checkbox last stored, then takes the
                        // same exit to Start as a granted permission.
                        Prefs.putBoolean("notifi", true);
                       startActivity(new Intent(Notification.this, Start.class));
                        finish();
                    }
                })
                .setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Going back keeps the user on this screen; any value the checkbox already
                        // wrote stays in Prefs.
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Button button = findViewById(R.id.button2);
        TextView textView = findViewById(R.id.textView4);


        button.setOnClickListener(this::requestNotificationPermission);
        textView.setOnClickListener(this::showDisableNotificationsDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again when the user comes back from the settings
        // screen, so notifications enabled there lead straight on to Start.
        if (OneSignal.getDeviceState().areNotificationsEnabled()) {
            Prefs.putBoolean("notifi", true);
            startActivity(new Intent(this, Start.class));
            finish();
        }

    }

}
