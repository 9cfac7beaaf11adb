// Replacement of androidx.core's NotificationManagerCompat, under its shrunk names.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class m_2 {

    private final NotificationManager manager;

    private m_2(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static m_2 e(Context context) {
        return new m_2(context);
    }

    /** Clears this app's notifications. */
    public void d() {
        manager.cancelAll();
    }
}
