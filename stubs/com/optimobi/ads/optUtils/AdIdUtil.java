// Stand-in for the ad SDK's id helper (com.optimobi.ads.optUtils.AdIdUtil). There is no
// advertising-id service behind the stand-in, so the ad id is empty and tracking counts as limited;
// the SDK's own uuid is made once per process and the device id is the system's ANDROID_ID.
package com.optimobi.ads.optUtils;

import android.app.Application;
import android.provider.Settings;

import java.util.UUID;

public class AdIdUtil {
    private static final String UUID_FOR_AD_ID = UUID.randomUUID().toString();

    public static String getAdId() {
        return "";
    }

    /** 1: limit ad tracking (no advertising id to use). */
    public static int getLmt() {
        return getAdId().isEmpty() ? 1 : 0;
    }

    public static String getUuIdForAdId() {
        return UUID_FOR_AD_ID;
    }

    public static String getDeviceId() {
        Application app = currentApplication();
        if (app == null) {
            return "";
        }
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
