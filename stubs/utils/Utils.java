// Replacement of an unnamed utility library: toasts, the device's name and an id for this
// install.
package utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.UUID;

public class Utils {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The device's maker and model. */
    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** An id for this install, made once and kept in the prefs. */
    public static String installId() {
        String id = Prefs.getString("install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Prefs.putString("install_id", id);
        }
        return id;
    }
}
