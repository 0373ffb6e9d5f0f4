/*
 * Like the full-load task but with no rule: run makes the loader try the units still left in its
 * list.
 */
package app.ads.loader;

import android.content.Context;

/** Runs a partial load off the main thread. */
public final class PartialLoadTask implements Runnable {
    public final AdPlacementLoader loader;
    public final Context context;

    public PartialLoadTask(AdPlacementLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void run() {
        loader.startPartialLoad(context);
    }
}
