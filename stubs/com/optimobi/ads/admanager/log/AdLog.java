// Stand-in for the ad SDK's log helper (com.optimobi.ads.admanager.log.AdLog): debug lines go to
// android.util.Log once a logging level is set; error lines always do.
package com.optimobi.ads.admanager.log;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "AdLog";

    public enum LOG_LEVEL {
        verbose
    }

    private static volatile LOG_LEVEL level;

    private AdLog() {
    }

    public static void setLoggingLevel(LOG_LEVEL logLevel) {
        level = logLevel;
    }

    /** Whether debug lines are written, i.e. a logging level is set. */
    public static boolean isDebug() {
        return level == LOG_LEVEL.verbose;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (level == LOG_LEVEL.verbose) {
            Log.d(TAG + "-" + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(TAG + "-" + tag, String.valueOf(msg));
    }
}
