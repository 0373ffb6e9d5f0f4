/*
 * Static helpers that log debug and error lines under one tag; a null message logs as "null".
 */
package app.log;

import android.util.Log;

/**
 * Log lines of the event queue.
 */
public final class Logger {
    private static final String TAG = "Events";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable th) {
        Log.e(TAG, String.valueOf(msg), th);
    }
}
