// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): there is
// no Google backend here, so the user id and custom keys are kept in memory and a recorded
// exception is written to the device log together with them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal, user " + userId + ", keys " + customKeys, throwable);
    }
}
