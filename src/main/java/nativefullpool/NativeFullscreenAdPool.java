/*
 * Keeps one shared instance of the full-screen native ad cache, created lazily on first request.
 */
package nativefullpool;

import app.ads.entry.AdEntry;
import app.cache.AdCache;

/**
 * The cache of loaded full-screen native ads, by placement id.
 */
public final class NativeFullscreenAdPool extends AdCache<AdEntry<?>> {
    public static volatile NativeFullscreenAdPool instance;

    public static NativeFullscreenAdPool getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // pool, and the check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (NativeFullscreenAdPool.class) {
                if (instance == null) {
                    instance = new NativeFullscreenAdPool();
                }
            }
        }
        return instance;
    }
}
