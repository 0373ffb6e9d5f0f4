/*
 * Replaces a placement loader's candidate list with the list delivered by AdLoader, applies the
 * placement rule to it, and then starts the full load, either on the calling thread or on the
 * ThreadUtils IO pool. An empty list ends the load through finishLoad instead.
 */
package app.ads.loader;

import android.content.Context;
import android.os.Looper;

import ad.cloudsmith.AdLoader;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.List;

import com.blankj.utilcode.util.ThreadUtils;

public final class FullLoadCallback implements AdLoader.LoadListener {
    public final AdPlacementLoader loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule rule;

    public FullLoadCallback(AdPlacementLoader loader, Context context, AdPlacementData.AdPlacementRule adPlacementRule) {
        this.loader = loader;
        this.context = context;
        this.rule = adPlacementRule;
    }

    @Override
    public final void onLoaded(List list) {
        AdPlacementLoader loader = this.loader;
        Context context = this.context;
        AdPlacementData.AdPlacementRule adPlacementRule = this.rule;
        // Clearing, refilling and applying the rule all happen under the loadList lock, so code
        // that synchronizes on the same list sees either the old list or the new, rule-applied
        // one.
        synchronized (loader.loadList) {
            loader.loadList.clear();
            loader.loadList.addAll(list);
            AdLog.d("algorithm", "[" + loader.placementId + "] 完整加载，获取加载列表成功");
            if (loader.loadList.isEmpty()) {
                AdLog.d("algorithm", "[" + loader.placementId + "] 完整加载，加载列表为空");
                // Returning here skips the loadTime stamp and never starts any loading.
                loader.finishLoad(true, false);
                return;
            }
            loader.applyRule(adPlacementRule);
        }
        loader.loadTime = System.currentTimeMillis();
        boolean z = Looper.getMainLooper().getThread() == Thread.currentThread();
        // Off the main thread the load starts directly; on it, the work is handed to ThreadUtils.
        if (!z) {
            loader.startFullLoad(context, adPlacementRule);
        } else {
            ThreadUtils.getIoPool().execute(new FullLoadTask(loader, context, adPlacementRule));
        }
    }
}
