// Replacement of a utility library: toasts, the device's name and an id for this install.
package z1;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.util.UUID;

public class c_2 {

    public static void f(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The device's maker and model. */
    public static String d() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** An id for this install, made once and kept in the prefs. */
    public static String g() {
        String id = qb.a_2.d("install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            qb.a_2.h("install_id", id);
        }
        return id;
    }
}
