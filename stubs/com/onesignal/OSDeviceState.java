// Plain stand-in for the push service's device state: the push id, and whether the system lets
// this app show notifications.
package com.onesignal;

import android.app.NotificationManager;

public class OSDeviceState {

    private final String pushId;

    OSDeviceState(String pushId) {
        this.pushId = pushId;
    }

    /** The push id. */
    public String getUserId() {
        return pushId;
    }

    public boolean areNotificationsEnabled() {
        return OneSignal.context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
