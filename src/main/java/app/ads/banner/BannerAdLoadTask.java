/*
 * Acts as the ad-config callback for one banner load request. Once config arrives, it reuses or
 * creates the placement's loader in the registry's shared map, hands it the auto-load flag and
 * listener, and may pause auto-loading while the app is in the background. If config fails, or no
 * loader can be built, the listener gets a failed end carrying the no-config error.
 */
package app.ads.banner;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import ads.config.AdConfigManager;
import ads.config.SdkSettings;

import app.ads.loader.AdLoader;

import java.util.HashMap;

import com.blankj.utilcode.util.AppUtils;

public final class BannerAdLoadTask implements AdConfigManager.ConfigCallback {
    public final AdLoaderRegistry registry;
    public final String placementId;
    public final boolean isAutoLoad;
    public final OptAdLoadListener listener;

    public BannerAdLoadTask(AdLoaderRegistry adLoaderRegistry, String str, OptAdLoadListener optAdLoadListener, boolean autoLoad) {
        this.registry = adLoaderRegistry;
        this.placementId = str;
        this.listener = optAdLoadListener;
        this.isAutoLoad = autoLoad;
    }

    @Override // ads.config.AdConfigManager.ConfigCallback
    public final void onFail() {
        // The listener is optional; with a null listener, a config failure is dropped without any
        // report.
        OptAdLoadListener optAdLoadListener = this.listener;
        if (optAdLoadListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
            optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
        }
    }

    @Override // ads.config.AdConfigManager.ConfigCallback
    public final void onSuccess2() {
        HashMap hashMap;
        HashMap hashMap2;
        // Loaders are kept per placement id, so repeated loads of the same placement reuse one
        // loader and its state; createLoader runs only on a miss.
        hashMap = this.registry.loaderMap;
        AdLoader adLoader = (AdLoader) hashMap.get(this.placementId);
        if (adLoader == null) {
            adLoader = this.registry.createLoader(this.placementId);
            // createLoader returns null when the placement has no rule or setting; this is
            // reported with the same no-config error as onFail, and nothing is stored.
            if (adLoader == null) {
                OptAdLoadListener optAdLoadListener = this.listener;
                if (optAdLoadListener != null) {
                    OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                    optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                }
                return;
            }
            hashMap2 = this.registry.loaderMap;
            // Only a non-null loader is stored, so the map never maps a placement to null.
            hashMap2.put(this.placementId, adLoader);
        }
        adLoader.setAutoLoad(this.isAutoLoad, this.listener);
        // Auto-loading is stopped while the app is in the background if the SDK settings disable it
        if (this.isAutoLoad && SdkSettings.getInstance().config != null && SdkSettings.getInstance().config.isDisableAutoLoadInBackground() && !AppUtils.isAppForeground()) {
            // This runs after setAutoLoad, so the stop overrides the auto-loading that was just
            // enabled; a null SDK config leaves auto-loading on.
            adLoader.stopAutoLoad();
        }
    }
}
