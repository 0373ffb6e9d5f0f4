package ads.store;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppConfigHolder;
import util.GsonUtil;

/**
 * The ad config's stored values: the last server response (as JSON), its request time and the app
 * version it was loaded under.
 */
public final class AdPrefs {
    public static final String PREFS_NAME = "ad_config";

    public static SharedPreferences getPrefs() {
        return AppConfigHolder.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** "" when nothing is stored. */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /** null when nothing is stored or the stored text does not parse. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        if (json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtil.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        putString(key, GsonUtil.getGson().toJson(value));
    }
}
