// Replacement of the preferences library's Prefs: writes to qb.a_2's store.
package prefs;

public class Prefs {

    public static void putBoolean(String key, boolean value) {
        qb.a_2.store.edit().putBoolean(key, value).apply();
    }
}
