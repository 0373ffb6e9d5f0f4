/*
 * Packages a loader with the context and placement rule it needs, so that a full load can be
 * queued and started later, when run is called.
 */
package app.ads.loader;

import android.content.Context;

import com.optimobi.ads.optBean.net.AdPlacementData;

/** Runs a full load off the main thread. */
public final class FullLoadTask implements Runnable {
    public final AdPlacementLoader loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule rule;

    public FullLoadTask(AdPlacementLoader loader, Context context, AdPlacementData.AdPlacementRule rule) {
        this.loader = loader;
        this.context = context;
        this.rule = rule;
    }

    @Override
    public void run() {
        // The loader then tries the units queued in its list.
        loader.startFullLoad(context, rule);
    }
}
