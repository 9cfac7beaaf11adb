// Replacement of Fast Android Networking's error: an HTTP status (0 when there is none), or the
// network failure or unreadable answer that caused it.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(int status, Throwable cause) {
        super("HTTP " + status, cause);
    }
}
