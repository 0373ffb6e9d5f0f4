// Stand-in for the ad SDK's loaded-ad object (com.optimobi.ads.optActualAd.ad.ActualAd): its ad id
// and how long it may be shown after loading.
package com.optimobi.ads.optActualAd.ad;

public class ActualAd {
    public String adId;
    private final long loadedAt;
    private final long lifetimeMs;

    public ActualAd(String adId, long lifetimeMs) {
        this.adId = adId;
        this.lifetimeMs = lifetimeMs;
        this.loadedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > lifetimeMs;
    }
}
