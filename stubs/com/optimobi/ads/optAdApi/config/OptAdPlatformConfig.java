// Stand-in for the ad SDK's registry of ad networks (com.optimobi.ads.optAdApi.config.OptAdPlatformConfig),
// keyed by network id. A platform object gives its id through its getAdPlatformId() method; the
// platform type belongs to the app's copy of the SDK, so it is read by name here.
package com.optimobi.ads.optAdApi.config;

import android.util.SparseArray;

public class OptAdPlatformConfig {
    private final SparseArray<Object> adPlatforms = new SparseArray<>();

    public OptAdPlatformConfig addAdPlatform(Object platform) {
        if (platform != null) {
            adPlatforms.put(idOf(platform), platform);
        }
        return this;
    }

    public void removeAdPlatform(int platformId) {
        adPlatforms.remove(platformId);
    }

    public SparseArray<Object> getAdPlatforms() {
        return adPlatforms;
    }

    private static int idOf(Object platform) {
        try {
            return ((Number) platform.getClass().getMethod("getAdPlatformId").invoke(platform)).intValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not an ad platform: " + platform.getClass().getName(), e);
        }
    }
}
