package app.ads.banner;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optBean.net.AdPlacementData;

import ads.config.AdConfigManager;

import app.ads.loader.AdLoader;

import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import appcore.AppConfigHolder;

import java.util.HashMap;

import app.ads.loader2.AdLoaderVariantA;
import app.ads.loader2.AdLoaderVariantB;
import app.ads.loader2.AdLoaderVariantC;

public final class AdLoaderRegistry {
    /**
     * Placement id to loader map, filled on demand by BannerAdLoadTask.
     */
    public HashMap loaderMap = new HashMap();
    public static volatile AdLoaderRegistry instance;

    public static AdLoaderRegistry getInstance() {
        if (instance == null) {
            synchronized (AdLoaderRegistry.class) {
                if (instance == null) {
                    instance = new AdLoaderRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the placement once the ad config is there, through the loader its rule picks.
     */
    public final void loadAd(String placementId, OptAdLoadListener listener, boolean autoLoad) {
        AdConfigManager.getInstance().requestConfig(AppConfigHolder.getInstance().getContext(), new BannerAdLoadTask(this, placementId, listener, autoLoad));
    }

    /**
     * Picks the loader by the placement's strategy mode: mix (A), waterfall (B) or mix-lite (C). An
     * unknown mode falls back to mix. Returns null without a rule or setting.
     */
    public final AdLoader createLoader(String str) {
        AdPlacementData.AdPlacementRule placementRule = AdConfigManager.getInstance().getPlacementRule(AppConfigHolder.getInstance().getContext(), str);
        if (placementRule == null || placementRule.getSetting() == null) {
            return null;
        }
        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new AdLoaderVariantA(str);
        }
        int strategyMode = placementRule.getSetting().getStrategyMode();
        if (strategyMode == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new AdLoaderVariantB(str);
        }
        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new AdLoaderVariantC(str);
        }
        return new AdLoaderVariantA(str);
    }
}
