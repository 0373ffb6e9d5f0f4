// Stand-in for the Facebook SDK's Utility (com.facebook.internal.Utility). The stand-in SDK keeps no
// data processing options, so no processing is restricted.
package com.facebook.internal;

public final class Utility {
    private Utility() {
    }

    /** Puts the value under the key unless it is null or empty. */
    public static void putNonEmptyString(android.os.Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }

    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
