/*
 * Keeps the one in-memory ad configuration, filling it from a saved server response, then from a
 * bundled JSON asset, and otherwise from a network request whose body buildRequest builds.
 * requestConfig and fetchRemoteConfig share the loading flag, so only one request runs at a time.
 * Callers of requestConfig wait in pendingTasks until a response handler drains them: success when
 * any config is held, failure otherwise. A usable response replaces config and is saved with its
 * time and the app version, and applyConfig then registers an ad platform in AdPlatformRegistry
 * for each enabled network. isConfigExpired decides when a held config gets refreshed.
 */
package ads.config;

import adreport.EventDispatcher;

import ads.adapter.ShowAdapter;
import ads.adapter.ShowAdapters;
import ads.api.AdConfigService;
import ads.api.ApiManager;
import appcore.AppConfigHolder;
import ads.callback.ApiCallback;
import adconfig.AdConfigSnapshot;
import ads.factory.PlatformFactory;
import ad.cloudsmith.AdLoader;
import ads.platform.AdPlatform;
import ads.store.AdPrefs;
import network.NetworkUtils;
import sysinfo.AppVersionCache;
import util.GsonUtil;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ad.event.AdCloseEvent;

import com.google.gson.Gson;
import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.GlobalConfig;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optAdApi.config.OptAdPlatformConfig;
import com.optimobi.ads.optAdApi.helper.OptLoaderHelper;
import com.optimobi.ads.optBean.net.AdConfigReq;
import com.optimobi.ads.optBean.net.AdConfigRsp;
import com.optimobi.ads.optBean.net.AdPlacementData;
import com.optimobi.ads.optLib.net.ApiException;
import com.optimobi.ads.optUtils.AdIdUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import request.RequestRunner;

public final class AdConfigManager {
    /**
     * Created lazily by getInstance; volatile so the double-checked lock there publishes a fully
     * built manager.
     */
    public static volatile AdConfigManager INSTANCE;
    /**
     * Asset path that loadCachedConfig reads when no saved response exists; null or empty skips
     * the asset step.
     */
    public String localConfigPath;
    /**
     * Null until a cached, asset or remote config is loaded; a failed or empty remote response
     * never clears it.
     */
    public AdConfigSnapshot config = null;
    /**
     * Set by whichever of requestConfig or fetchRemoteConfig wins compareAndSet and cleared only
     * by the response handlers, so a second caller starts no request while one runs.
     */
    public volatile AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Callbacks from requestConfig waiting for a load; every add and poll of this queue happens
     * while holding its monitor.
     */
    public final ConcurrentLinkedQueue<ConfigCallback> pendingTasks = new ConcurrentLinkedQueue<>();

    public AdConfigManager() {
        new ArrayList<>();
    }

    /**
     * Each requestConfig call is answered once: onSuccess2 when a config is held at drain time,
     * onFail otherwise.
     */
    public interface ConfigCallback {
        void onFail();

        void onSuccess2();
    }

    public static AdConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds the request body from SdkSettings options and device state. Null custom dimensions
     * and tags become empty collections, so both fields are always set.
     */
    public final AdConfigReq buildRequest() {
        AdConfigReq adConfigReq = new AdConfigReq();
        AdConfigReq.Dimensions dimensions = new AdConfigReq.Dimensions();
        adConfigReq.setDimensions(dimensions);
        Map<String, String> customDimensions = SdkSettings.getInstance().options.getCustomDimensions();
        if (customDimensions == null) {
            dimensions.setCustoms(new HashMap<>(0));
        } else {
            dimensions.setCustoms(customDimensions);
        }
        List<String> tags = SdkSettings.getInstance().options.getTags();
        if (tags == null) {
            adConfigReq.setTags(Collections.emptyList());
        } else {
            adConfigReq.setTags(tags);
        }
        dimensions.setNetwork(NetworkUtils.getNetworkType(AppConfigHolder.getInstance().getContext()));
        // installInterval is whole days since install, truncated: an install 36 hours ago gives
        // 129600000 / 86400000 = 1. It stays unset when the install time is zero or less.
        if (AppVersionCache.getInstallTime(AppConfigHolder.getInstance().getContext()) > 0L) {
            dimensions.setInstallInterval((int) ((System.currentTimeMillis() - AppVersionCache.getInstallTime(AppConfigHolder.getInstance().getContext())) / 86400000L));
        }
        dimensions.setLmt(AdIdUtil.getLmt());
        dimensions.setChannel(SdkSettings.getInstance().options.getChannel());
        dimensions.setSubChannel(SdkSettings.getInstance().options.getSubChannel());
        dimensions.setBusinessLevel(SdkSettings.getInstance().options.getBusinessLevel());
        dimensions.setBusinessConsumeAmount(SdkSettings.getInstance().options.getBusinessConsumeAmount());
        return adConfigReq;
    }

    /**
     * Registers each network that appears in both adnDataMap and adnEnabled and has no platform
     * yet; only the key's presence in adnEnabled is checked. Does nothing when config or either
     * map is null.
     */
    public static void applyConfig(AdConfigManager manager) {
        HashMap<Integer, AdnData> hashMap;
        HashMap<Integer, Boolean> hashMap2;
        if (manager.config == null || (hashMap = manager.config.adnDataMap) == null || (hashMap2 = manager.config.adnEnabled) == null) {
            return;
        }
        for (Map.Entry<Integer, AdnData> entry : hashMap.entrySet()) {
            Integer key = entry.getKey();
            if (hashMap2.containsKey(key)) {
                AdnData value = entry.getValue();
                if (value != null) {
                    String sdkKey = value.getSdkKey();
                    // An id that is already registered is kept, so applying a newer config does
                    // not replace an existing platform or its sdk key.
                    if (AdPlatformRegistry.getInstance().getPlatform(key.intValue()) == null) {
                        AdPlatform platform = PlatformFactory.create(key, sdkKey);
                        if (platform != null) {
                            AdPlatformRegistry registry = AdPlatformRegistry.getInstance();
                            // The registry singleton starts with a null state, so the first
                            // platform added creates the holder.
                            if ((OptAdPlatformConfig) registry.state == null) {
                                registry.state = new OptAdPlatformConfig();
                            }
                            ((OptAdPlatformConfig) registry.state).addAdPlatform(platform);
                            // Each new platform gets its show adapter attached to the application;
                            // an id with no adapter is skipped.
                            ShowAdapter showAdapter = ShowAdapters.get(platform.getAdPlatformId());
                            if (showAdapter != null) {
                                showAdapter.attach(AppConfigHolder.getInstance().getApplication());
                            }
                        }
                    }
                }
            }
        }
        // The test-mode list is read from the singleton's config, not from manager's.
        GlobalConfig config = getInstance().getGlobalConfig();
        if (config == null || config.getTestModeAdnId() == null) {
            return;
        }
        if (!config.getTestModeAdnId().isEmpty()) {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
        }
        // in test mode only the listed ad networks stay registered
        AdPlatformRegistry registry = AdPlatformRegistry.getInstance();
        List<Integer> testModeAdnId = config.getTestModeAdnId();
        OptAdPlatformConfig platformConfig = (OptAdPlatformConfig) registry.state;
        if (platformConfig != null && platformConfig.getAdPlatforms() != null && testModeAdnId != null && !testModeAdnId.isEmpty()) {
            // Ids to drop are collected first, because removing while walking by index would shift
            // later entries and skip some. With ids 1, 2 and 3 registered and a test list of [2],
            // ids 1 and 3 are removed.
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < ((OptAdPlatformConfig) registry.state).getAdPlatforms().size(); i++) {
                int keyAt = ((OptAdPlatformConfig) registry.state).getAdPlatforms().keyAt(i);
                if (!testModeAdnId.contains(keyAt)) {
                    list.add(Integer.valueOf(keyAt));
                }
            }
            for (Integer integer : list) {
                ((OptAdPlatformConfig) registry.state).removeAdPlatform(integer.intValue());
            }
        }
    }

    /**
     * Null when no config is held or the id has no entry.
     */
    @Nullable
    public final AdnData getAdnData(int platformId) {
        if (this.config != null) {
            return this.config.adnDataMap.get(Integer.valueOf(platformId));
        }
        return null;
    }

    /**
     * Returns the rule for placement str under the current network type. Tries the saved response
     * and the asset first, then starts a remote fetch if still empty, and returns null if no
     * config is held after that. An expired config is still returned while a refresh is requested.
     */
    public final AdPlacementData.AdPlacementRule getPlacementRule(Context context, String str) {
        if (this.config == null) {
            loadCachedConfig(context);
        }
        if (this.config == null) {
            fetchRemoteConfig(null);
        }
        if (this.config != null) {
            if (isConfigExpired(context)) {
                fetchRemoteConfig(null);
            }
            return this.config.getPlacementRule(str, NetworkUtils.getNetworkType(context));
        }
        return null;
    }

    @Nullable
    public final GlobalConfig getGlobalConfig() {
        if (this.config != null) {
            return this.config.globalConfig;
        }
        return null;
    }

    /**
     * With a config already held, every waiting callback, including ones queued for an earlier
     * load, gets onSuccess2 at once, and expiry only triggers a refresh. Without one, the callback
     * stays queued and a request starts only if none is running. If a fetchRemoteConfig request is
     * already running, its handler drains the queue instead.
     */
    public final void requestConfig(Context context, ConfigCallback callback) {
        synchronized (this.pendingTasks) {
            if (callback != null) {
                this.pendingTasks.add(callback);
            }
            if (this.config == null) {
                loadCachedConfig(context);
            }
            if (this.config != null) {
                if (isConfigExpired(context)) {
                    fetchRemoteConfig(null);
                }
                while (true) {
                    ConfigCallback poll = this.pendingTasks.poll();
                    if (poll == null) {
                        return;
                    }
                    poll.onSuccess2();
                }
            } else {
                // ConfigLoadCallback clears loading and drains the queue itself.
                if (this.loading.compareAndSet(false, true)) {
                    AdLog.d("framework", "\u5f00\u59cb\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e");
                    RequestRunner.enqueue(((AdConfigService) ApiManager.getInstance().service).requestConfig(buildRequest()), new ConfigLoadCallback(this));
                }
            }
        }
    }

    /**
     * Starts a refresh unless one is already running, in which case this call never runs onDone.
     * The inline handler applies the same response rules as ConfigLoadCallback, then runs onDone
     * before draining pendingTasks.
     */
    public final void fetchRemoteConfig(Runnable onDone) {
        if (this.loading.compareAndSet(false, true)) {
            AdLog.d("framework", "\u5f00\u59cb\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e");
            RequestRunner.enqueue(((AdConfigService) ApiManager.getInstance().service).requestConfig(buildRequest()), new ApiCallback() { // from class: ads.config.AdConfigManager.1
                @Override // ads.callback.ApiCallback
                public void onSuccess(Object o) {
                    AdConfigRsp data = (AdConfigRsp) o;
                    // Code 10004 keeps the current config but backdates the request time. With a
                    // random part of 15000, the stored time is now minus 10725000 ms, so
                    // isConfigExpired turns true 75 s later.
                    if (data != null && data.getCode() == 10004) {
                        AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e10004");
                        // backdate the request time so the config expires again in one to one and a half minutes
                        AdPrefs.putLong("key_ad_request_time", System.currentTimeMillis() - (10800000 - (60000 + new Double(Math.random() * 30000).intValue())));
                    } else if (data == null || !data.isSuccess() || data.getAdConfigData() == null || data.getAdConfigData().getPlacements() == null || data.getAdConfigData().getPlacements().isEmpty()) {
                    } else {
                        AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e\u6210\u529f");
                        // config is set before AdLoader and applyConfig read it, and the version
                        // saved here is what isConfigExpired compares against.
                        AdConfigManager.this.config = new AdConfigSnapshot(data, false);
                        AdPrefs.putObject("key_ad_request_data", data);
                        AdPrefs.putLong("key_ad_request_time", System.currentTimeMillis());
                        Context d = AppConfigHolder.getInstance().getContext();
                        AdLoader.onConfigLoaded(d, AdConfigManager.this.config);
                        AdPrefs.putString("key_config_loaded_app_version", AppVersionCache.getVersionName(d));
                        EventDispatcher.dispatchWhenReady(new AdCloseEvent());
                        OptLoaderHelper.resetAllAutoLoader();
                        AdConfigManager.applyConfig(AdConfigManager.this);
                    }
                    // onDone runs on both success and failure, before the waiting callbacks are
                    // told.
                    Runnable runnable = onDone;
                    if (runnable != null) {
                        runnable.run();
                    }
                    AdConfigManager.this.drainPendingTasks();
                }

                @Override // ads.callback.ApiCallback
                public void onFailure(ApiException e) {
                    AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e\u5931\u8d25\uff1a" + e.toString());
                    Runnable runnable = onDone;
                    if (runnable != null) {
                        runnable.run();
                    }
                    AdConfigManager.this.drainPendingTasks();
                }
            });
        }
    }

    /**
     * Clears loading under the same lock that requestConfig holds, so a caller arriving after the
     * drain starts a new request instead of waiting on one that has already finished.
     */
    private void drainPendingTasks() {
        synchronized (this.pendingTasks) {
            this.loading.set(false);
            ConfigCallback poll;
            while ((poll = this.pendingTasks.poll()) != null) {
                if (this.config != null) {
                    poll.onSuccess2();
                } else {
                    poll.onFail();
                }
            }
        }
    }

    /**
     * Prefers the saved server response, which is accepted whenever it has config data, even with
     * no placements; otherwise it parses the localConfigPath asset with Gson. Asset snapshots pass
     * true as the second argument where the others pass false. A read or parse exception is only
     * logged and leaves config as it was.
     */
    public final void loadCachedConfig(Context context) {
        AdConfigRsp adConfigRsp = (AdConfigRsp) AdPrefs.getObject("key_ad_request_data", AdConfigRsp.class);
        AdLog.d("framework", "\u8bfb\u53d6\u7f13\u5b58\u914d\u7f6e");
        if (adConfigRsp != null && adConfigRsp.getAdConfigData() != null) {
            AdLog.d("framework", "\u8bfb\u53d6\u7f13\u5b58\u914d\u7f6e\u6210\u529f");
            this.config = new AdConfigSnapshot(adConfigRsp, false);
            return;
        }
        AdLog.d("framework", "\u65e0\u7f13\u5b58\u914d\u7f6e");
        if (TextUtils.isEmpty(this.localConfigPath)) {
            AdLog.d("framework", "\u65e0\u672c\u5730\u914d\u7f6e");
            return;
        }
        InputStreamReader inputStreamReader = null;
        try {
            InputStream open = context.getAssets().open(this.localConfigPath);
            inputStreamReader = new InputStreamReader(open);
            Gson gson = GsonUtil.getGson();
            this.config = new AdConfigSnapshot(gson.fromJson(inputStreamReader, AdConfigRsp.class), true);
            AdLog.d("framework", "\u8bfb\u53d6\u672c\u5730\u914d\u7f6e\u6210\u529f");
        } catch (Exception unused) {
            AdLog.d("framework", "\u8bfb\u53d6\u672c\u5730\u914d\u7f6e\u5931\u8d25");
        } finally {
            try { if (inputStreamReader != null) inputStreamReader.close(); } catch (java.io.IOException ignored) { }
        }
    }

    /**
     * A config is expired when the saved app version differs from the current one, or when more
     * than 10800000 ms (three hours) have passed since the saved request time.
     */
    public final boolean isConfigExpired(Context context) {
        String lastCheckVersion = AppVersionCache.getVersionName(context);
        String appVersionString = AdPrefs.getString("key_config_loaded_app_version");
        boolean z = true;
        boolean isNotEqual = !appVersionString.equals(lastCheckVersion);
        long requestTime = 0L;
        try {
            // A missing time reads as 0, so a config that was never fetched always counts as
            // expired. One fetched at 10:00 under the same version is fresh at 12:59 and expired
            // at 13:01.
            requestTime = AdPrefs.getPrefs().getLong("key_ad_request_time", 0L);
        } catch (Exception e) {
            // an unreadable request time counts as never requested
        }
        return !isNotEqual && System.currentTimeMillis() - requestTime <= 10800000L ? false : z;
    }
}
