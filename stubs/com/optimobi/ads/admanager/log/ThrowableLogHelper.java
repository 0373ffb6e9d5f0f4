// Stand-in for the ad SDK's ThrowableLogHelper (com.optimobi.ads.admanager.log): turns a throwable
// into its stack-trace text for log lines and crash keys.
package com.optimobi.ads.admanager.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableLogHelper {
    private ThrowableLogHelper() {
    }

    public static String exception(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
