// Plain stand-in for the push service's SDK; there is no push server here. It keeps the app id,
// gives this device a push id, and takes a tap on a notification with its additional data
// (tap), handing it to the opened handler as the service would.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    static Context context;
    private static String appId;
    private static final String pushId = UUID.randomUUID().toString();
    private static OSNotificationOpenedHandler openedHandler;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** The device state, null until the app id is set. */
    public static OSDeviceState getDeviceState() {
        return appId == null ? null : new OSDeviceState(pushId);
    }

    /** A tap on a notification with this title and additional data (may be null). */
    public static void tap(String title, JSONObject additionalData) {
        if (openedHandler != null)
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(title, additionalData)));
    }
}
