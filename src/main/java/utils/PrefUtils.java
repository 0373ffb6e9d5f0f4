/*
 * Reads and writes boolean flags in the private "ad_prefs" preferences file. A key never written
 * reads as false. Writes use apply, so the caller does not wait for the disk.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the ad layer kept in the app's shared preferences.
 */
public final class PrefUtils {
    public static final String PREFS_NAME = "ad_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
