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

    /** Null when it has none. */
    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getTitle() {
        return title;
    }
}
