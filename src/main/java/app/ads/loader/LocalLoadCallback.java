/*
 * Reacts to the end of a partial-load bid: when the placement loader still has candidates it
 * stamps loadTime and starts the partial load, otherwise it finishes the load at once.
 */
package app.ads.loader;

import android.content.Context;
import android.os.Looper;

import ad.cloudsmith.AdLoader;

import com.blankj.utilcode.util.ThreadUtils;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.List;

public final class LocalLoadCallback implements AdLoader.LoadListener {
    public final AdPlacementLoader loader;
    public final Context context;

    public LocalLoadCallback(AdPlacementLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void onLoaded(List list) {
        AdPlacementLoader loader = this.loader;
        Context context = this.context;
        AdLog.d("algorithm", "[" + loader.placementId + "] 局部加载，bid完成");
        // The delivered list is never read; the decision rests only on the loader's current
        // loadList, which is checked here without taking its lock.
        if (loader.loadList.isEmpty()) {
            AdLog.d("algorithm", "[" + loader.placementId + "] 局部加载，bid完成，加载列表为空");
            loader.finishLoad(true, false);
        } else {
            // The stamp is taken before startPartialLoad or its task runs, on both thread paths.
            loader.loadTime = System.currentTimeMillis();
            boolean onMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
            // Off the main thread the load starts directly; on it, the work is handed to ThreadUtils.
            if (!onMainThread) {
                loader.startPartialLoad(context);
            } else {
                ThreadUtils.getIoPool().execute(new PartialLoadTask(loader, context));
            }
        }
    }
}
