package splashpool;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded app-open (splash) ads, by placement id.
 */
public final class SplashAdPool extends AdCache<AdEntry<?>> {
    public static volatile SplashAdPool instance;

    public static SplashAdPool getInstance() {
        if (instance == null) {
            synchronized (SplashAdPool.class) {
                if (instance == null) {
                    instance = new SplashAdPool();
                }
            }
        }
        return instance;
    }
}
