/*
 * Holds a single lazily created banner ad cache, which BannerAdView reads valid entries from,
 * removes shown entries from and registers waiting listeners on.
 */
package app.ads.banner;

import app.cache.AdCache;

import model.CachedAd;

public final class BannerAdCache extends AdCache<CachedAd> {
    public static volatile BannerAdCache instance;

    /**
     * Double-checked locking on the volatile field builds only one instance, even when threads
     * race on the first call.
     */
    public static BannerAdCache getInstance() {
        if (instance == null) {
            synchronized (BannerAdCache.class) {
                if (instance == null) {
                    instance = new BannerAdCache();
                }
            }
        }
        return instance;
    }
}
