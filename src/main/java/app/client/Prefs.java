/*
 * Static wrapper over one shared SharedPreferences and its editor; both fields must be assigned
 * before any get or put call.
 */
package app.client;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * density + 0.5f);
    }

    public static Long getLong(String key) {
        // Keys that were never stored read as 0 here and as "" in getString.
        return preferences.getLong(key, 0);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks until the value is stored, unlike apply; every
        // put method here does the same.
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, Long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
