/*
 * One lazily created rewarded-ad cache for the whole process.
 */
package rewardpool;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded rewarded ads, by placement id.
 */
public final class RewardedAdPool extends AdCache<AdEntry<?>> {
    public static volatile RewardedAdPool instance;

    public static RewardedAdPool getInstance() {
        // Volatile double-checked locking: the inner check stops two racing first calls from each
        // creating a pool.
        if (instance == null) {
            synchronized (RewardedAdPool.class) {
                if (instance == null) {
                    instance = new RewardedAdPool();
                }
            }
        }
        return instance;
    }
}
