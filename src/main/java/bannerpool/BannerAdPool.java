package bannerpool;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded native banner ads, by placement id.
 */
public final class BannerAdPool extends AdCache<AdEntry<?>> {
    public static volatile BannerAdPool instance;

    public static BannerAdPool getInstance() {
        if (instance == null) {
            synchronized (BannerAdPool.class) {
                if (instance == null) {
                    instance = new BannerAdPool();
                }
            }
        }
        return instance;
    }
}
