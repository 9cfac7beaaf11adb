// Plain stand-in for the push service's notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final String title;
    private final JSONObject additionalData;

    OSNotification(String title, JSONObject additionalData) {
        this.title = title;
        this.additionalData = additionalData;
    }

    /** Its additional data, or null. */
    public JSONObject d() {
        return additionalData;
    }

    /** Its title. */
    public String l() {
        return title;
    }
}
