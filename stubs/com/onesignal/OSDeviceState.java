// Plain stand-in for the push service's device state.
package com.onesignal;

public class OSDeviceState {

    private final String pushId;

    OSDeviceState(String pushId) {
        this.pushId = pushId;
    }

    /** The push id. */
    public String a() {
        return pushId;
    }
}
