// Plain stand-in for the push service's notification check: asks the system whether this app's
// notifications are enabled.
package com.onesignal;

import android.app.NotificationManager;

public class e3_2 {

    public static e3_2 X() {
        return new e3_2();
    }

    public boolean a() {
        return OneSignal.context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
