package app.ads.loader;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ad.cloudsmith.CloudSmithLevelUtil;
import ads.config.AdConfigManager;
import ads.config.AdPlatformRegistry;
import ads.platform.AdPlatform;
import app.ads.entry.AdEntry;
import app.cache.AdCache;
import appcore.AppConfigHolder;

/**
 * Loads one placement: the ad units of its rule are tried in order, best price first, each through
 * its ad network, and every filled unit goes into the cache. A full load picks the rule's units
 * afresh; a partial load goes on with the units the last load left untried.
 */
public abstract class AdPlacementLoader {
    public final String placementId;
    /** The units still to try, best first. Code that replaces it locks it. */
    public final List<OptAdInfoInner> loadList = new ArrayList<>();
    /** When the current load started trying units. */
    public volatile long loadTime;
    public volatile boolean autoLoad;
    public volatile OptAdLoadListener loadListener;
    public final Map<String, Object> adParams = new ConcurrentHashMap<>();
    /** The rule of the current load. */
    public volatile AdPlacementData.AdPlacementRule rule;
    private volatile boolean loadComplete = true;
    private volatile boolean cancelled;
    private volatile boolean enabled = true;
    private volatile UUID loadId = UUID.randomUUID();

    public AdPlacementLoader(String placementId) {
        this.placementId = placementId;
    }

    public abstract AdCache getAdCache();

    public abstract int getAdType();

    public abstract AdEntry createAdEntry(Context context, String placementId, String requestId, OptAdInfoInner adInfo);

    public abstract OptAdLoadListener getLoadListener();

    /** Whether a filled unit ends the load; otherwise every unit is tried. */
    protected boolean stopAtFirstFill() {
        return false;
    }

    /** Starts the units of a load: a full load by default. */
    protected void startLoad(Context context, AdPlacementData.AdPlacementRule placementRule) {
        new FullLoadCallback(this, context, placementRule).onLoaded(CloudSmithLevelUtil.collectRuleAds(placementRule));
    }

    /**
     * One load at a time, none while disabled. Without a rule for the placement the load fails with
     * no config; with a ready ad in the cache it ends at once as filled.
     */
    public void loadAd(boolean isRetry) {
        if (!enabled || !loadComplete) {
            return;
        }
        loadComplete = false;
        cancelled = false;
        loadId = UUID.randomUUID();
        Context context = AppConfigHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule placementRule = context == null ? null : AdConfigManager.getInstance().getPlacementRule(context, placementId);
        if (placementRule == null) {
            loadComplete = true;
            notifyListener(null, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG);
            return;
        }
        AdLog.d("algorithm", "[" + placementId + "] load start" + (isRetry ? " (retry)" : ""));
        if (getAdCache().getValidEntry(placementId) != null) {
            finishLoad(true, true);
            return;
        }
        startLoad(context, placementRule);
    }

    /** The running load tries no further unit. */
    public void cancelLoad() {
        cancelled = true;
    }

    public void putExtra(String key, Object value) {
        if (key != null && value != null) {
            adParams.put(key, value);
        }
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The load goes on under this rule. */
    public void applyRule(AdPlacementData.AdPlacementRule placementRule) {
        this.rule = placementRule;
    }

    public void startFullLoad(Context context, AdPlacementData.AdPlacementRule placementRule) {
        loadUnits(context);
    }

    public void startPartialLoad(Context context) {
        loadUnits(context);
    }

    private void loadUnits(Context context) {
        List<OptAdInfoInner> units;
        synchronized (loadList) {
            units = new ArrayList<>(loadList);
        }
        boolean filled = false;
        for (OptAdInfoInner unit : units) {
            if (cancelled) {
                break;
            }
            AdEntry entry = loadUnit(context, unit);
            synchronized (loadList) {
                loadList.remove(unit);
            }
            if (entry != null) {
                getAdCache().addEntry(placementId, entry);
                filled = true;
                if (stopAtFirstFill()) {
                    break;
                }
            }
        }
        finishLoad(true, filled);
    }

    /**
     * Asks the unit's ad network for an ad. A network that is not registered or not started has
     * none; the outcome moves the unit's waterfall tier.
     */
    private AdEntry loadUnit(Context context, OptAdInfoInner unit) {
        AdPlatform platform = AdPlatformRegistry.getInstance().getPlatform(unit.getPlatformId());
        AdEntry entry = null;
        if (platform != null && platform.isInitSucceed()) {
            entry = createAdEntry(context, placementId, loadId.toString(), unit);
        }
        boolean filled = entry != null && entry.actualAd != null;
        AdLog.d("algorithm", "[" + placementId + "] unit " + unit.getInstanceId() + (filled ? " filled" : " no fill"));
        CloudSmithLevelUtil.onAdLoadNotify(context, unit, loadId, filled);
        return filled ? entry : null;
    }

    /** Ends the load: the listener hears the best cached ad, or no fill. */
    public void finishLoad(boolean complete, boolean success) {
        loadComplete = complete;
        if (success) {
            AdEntry best = getAdCache().getValidEntry(placementId);
            if (best != null) {
                notifyListener(best, null);
                onLoadEnd(true);
                return;
            }
        }
        notifyListener(null, OptAdErrorEnum.ERROR_LOAD_NO_FILL);
        onLoadEnd(false);
    }

    /** Called after the listener has heard the end of a load. */
    protected void onLoadEnd(boolean filled) {
    }

    private void notifyListener(AdEntry entry, OptAdErrorEnum error) {
        OptAdLoadListener listener = getLoadListener();
        AdLog.d("interface", "[" + placementId + "] load end: " + (error == null ? "ready" : error.getMsg()));
        if (listener == null) {
            return;
        }
        if (error == null) {
            OptAdInfo info = entry.adInfo == null ? null : new OptAdInfo(entry.adInfo.getPlatformId(), entry.adInfo.getRealEcpm());
            listener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, info, null);
        } else {
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(error.getCode(), 0, error.getMsg()));
        }
    }
}
