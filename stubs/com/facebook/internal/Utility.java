// Stand-in for the Facebook SDK's Utility (com.facebook.internal.Utility). The stand-in SDK keeps no
// data processing options, so no processing is restricted.
package com.facebook.internal;

public final class Utility {
    private Utility() {
    }

    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
