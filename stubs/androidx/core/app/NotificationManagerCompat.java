// Replacement of androidx.core's NotificationManagerCompat, which comes as an AAR.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {

    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /** Clears this app's notifications. */
    public void cancelAll() {
        manager.cancelAll();
    }
}
