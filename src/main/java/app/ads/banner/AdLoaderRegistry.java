package app.ads.banner;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optBean.net.AdPlacementData;

import ads.config.AdConfigManager;

import app.ads.loader.AdLoader;

import core.AppConfigHolder;

import java.util.HashMap;

import strategy.MixAdLoader;
import strategy.MixLiteAdLoader;
import strategy.WaterfallAdLoader;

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
     * Picks the loader by the placement's strategy mode: mix, waterfall or mix-lite. An unknown
     * mode falls back to MixAdLoader. Returns null without a rule or setting.
     */
    public final AdLoader createLoader(String str) {
        AdPlacementData.AdPlacementRule placementRule = AdConfigManager.getInstance().getPlacementRule(AppConfigHolder.getInstance().getContext(), str);
        if (placementRule == null || placementRule.getSetting() == null) {
            return null;
        }
        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new MixAdLoader(str);
        }
        int strategyMode = placementRule.getSetting().getStrategyMode();
        if (strategyMode == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new WaterfallAdLoader(str);
        }
        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new MixLiteAdLoader(str);
        }
        return new MixAdLoader(str);
    }
}
