// Replacement of the preferences helper library: static reads and writes over the one
// SharedPreferences file that its builder sets up.
package qb;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    /** The store; prefs.Prefs writes here too. */
    public static SharedPreferences store;

    public static String d(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public static void h(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public static void g(String key, long value) {
        store.edit().putLong(key, value).apply();
    }

    /** Builder: context, mode, file name, and whether the default file is used instead. */
    public static class a_3 {
        private Context context;
        private int mode;
        private String name;
        private boolean useDefault;

        public a_3 b(Context context) {
            this.context = context;
            return this;
        }

        public a_3 c(int mode) {
            this.mode = mode;
            return this;
        }

        public a_3 d(String name) {
            this.name = name;
            return this;
        }

        public a_3 e(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void a() {
            store = context.getSharedPreferences(useDefault ? context.getPackageName() + "_preferences" : name, mode);
        }
    }
}
