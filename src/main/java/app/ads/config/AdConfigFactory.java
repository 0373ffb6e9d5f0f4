/*
 * Gives the app one shared cache of ad entries, built the first time getInstance runs.
 */
package app.ads.config;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded native ads, by placement id.
 */
public final class AdConfigFactory extends AdCache<AdEntry<?>> {
    public static volatile AdConfigFactory instance;

    public static AdConfigFactory getInstance() {
        if (instance == null) {
            synchronized (AdConfigFactory.class) {
                // The second check under the lock means two threads that both saw null build one
                // cache, not two.
                if (instance == null) {
                    instance = new AdConfigFactory();
                }
            }
        }
        return instance;
    }
}
