// Replacement of a utility library: toasts, the device's name and an id for this install.
package z1;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;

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
        String id = Prefs.getString("install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Prefs.putString("install_id", id);
        }
        return id;
    }
}
