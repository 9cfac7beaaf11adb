// Replacement of the EasyPrefs library, which no registry here serves: static reads and writes over
// the one SharedPreferences file that its builder sets up.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static SharedPreferences store;

    public static String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private int mode;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String name) {
            this.name = name;
            return this;
        }

        /** Whether the default file is used instead of the named one. */
        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void build() {
            store = context.getSharedPreferences(useDefault ? context.getPackageName() + "_preferences" : name, mode);
        }
    }
}
