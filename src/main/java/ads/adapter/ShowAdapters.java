package ads.adapter;

import android.util.SparseArray;

import ads.config.AdPlatformRegistry;
import ads.platform.AdPlatform;

/**
 * One show adapter per registered ad network, made from the class the network names.
 */
public final class ShowAdapters {
    private static final SparseArray<ShowAdapter> adapters = new SparseArray<>();

    /** null when the network is not registered, names no adapter class or it cannot be made. */
    public static synchronized ShowAdapter get(int platformId) {
        ShowAdapter adapter = adapters.get(platformId);
        if (adapter != null) {
            return adapter;
        }
        AdPlatform platform = AdPlatformRegistry.getInstance().getPlatform(platformId);
        if (platform == null || platform.getShowAdapterClass() == null) {
            return null;
        }
        try {
            adapter = platform.getShowAdapterClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        adapters.put(platformId, adapter);
        return adapter;
    }
}
