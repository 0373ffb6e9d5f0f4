package interpool;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded interstitial ads, by placement id.
 */
public final class InterstitialAdPool extends AdCache<AdEntry<?>> {
    public static volatile InterstitialAdPool instance;

    public static InterstitialAdPool getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdPool.class) {
                if (instance == null) {
                    instance = new InterstitialAdPool();
                }
            }
        }
        return instance;
    }
}
