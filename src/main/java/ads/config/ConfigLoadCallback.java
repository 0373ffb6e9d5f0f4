/*
 * Handles the response to the config request started by AdConfigManager.requestConfig. A usable
 * response replaces the manager's config, is saved with its time and the app version, and is
 * applied to the ad platforms. Code 10004 only backdates the saved time so a refresh follows soon,
 * and anything else is ignored. In every case it then answers each waiting callback under the
 * manager's queue lock and clears loading, so a new request can start.
 */
package ads.config;

import android.content.Context;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optAdApi.helper.OptLoaderHelper;
import com.optimobi.ads.optBean.net.AdConfigRsp;
import com.optimobi.ads.optLib.net.ApiException;

import app.ad.event.AdCloseEvent;

import appcore.AppConfigHolder;
import ads.callback.ApiCallback;
import adconfig.AdConfigSnapshot;
import ad.cloudsmith.AdLoader;
import ads.store.AdPrefs;
import sysinfo.AppVersionCache;

import adreport.EventDispatcher;

public final class ConfigLoadCallback implements ApiCallback {
    public final AdConfigManager manager;
    /**
     * Always true from the only constructor, so every response answers the queue.
     */
    public final boolean drainPending;

    public ConfigLoadCallback(AdConfigManager manager) {
        this.manager = manager;
        this.drainPending = true;
    }

    @Override // ads.callback.ApiCallback
    public void onSuccess(Object o) {
        AdConfigRsp data = (AdConfigRsp) o;
        if (data != null && data.getCode() == 10004) {
            AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e10004");
            // With a random part of 0, the stored time is now minus 10740000 ms, which the
            // three-hour check treats as expired 60000 ms later.
            int i = 10800000 - (60000 + new Double(Math.random() * 30000).intValue());
            // backdate the request time so the config expires again in one to one and a half minutes
            AdPrefs.putLong("key_ad_request_time", System.currentTimeMillis() - i);
        } else if (data == null || !data.isSuccess() || data.getAdConfigData() == null || data.getAdConfigData().getPlacements() == null || data.getAdConfigData().getPlacements().isEmpty()) {
        } else {
            AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e\u6210\u529f");
            // config is set before AdLoader and applyConfig read it.
            this.manager.config = new AdConfigSnapshot(data, false);
            AdPrefs.putObject("key_ad_request_data", data);
            AdPrefs.putLong("key_ad_request_time", System.currentTimeMillis());
            Context d = AppConfigHolder.getInstance().getContext();
            AdLoader.onConfigLoaded(d, this.manager.config);
            AdPrefs.putString("key_config_loaded_app_version", AppVersionCache.getVersionName(d));
            EventDispatcher.dispatchWhenReady(new AdCloseEvent());
            OptLoaderHelper.resetAllAutoLoader();
            AdConfigManager.applyConfig(this.manager);
        }
        // Callbacks succeed whenever any config is present, including an older cached one. A
        // failed or empty response leaves the previous config in place.
        // Drained and cleared under the queue lock that requestConfig queues under, so a callback
        // queued after the last poll cannot be left waiting.
        synchronized (this.manager.pendingTasks) {
            if (this.drainPending) {
                while (true) {
                    AdConfigManager.ConfigCallback callback = this.manager.pendingTasks.poll();
                    if (callback == null) {
                        break;
                    }
                    if (this.manager.config != null) {
                        callback.onSuccess2();
                        continue;
                    }
                    callback.onFail();
                }
            }
            // loading is cleared after the drain but inside the lock, so a requestConfig waiting
            // on the lock sees both the emptied queue and the cleared flag.
            this.manager.loading.set(false);
        }
    }

    @Override // ads.callback.ApiCallback
    public void onFailure(ApiException e) {
        AdLog.d("framework", "\u52a0\u8f7d\u8fdc\u7a0b\u914d\u7f6e\u5931\u8d25\uff1a" + e.toString());
        synchronized (this.manager.pendingTasks) {
            if (this.drainPending) {
                while (true) {
                    AdConfigManager.ConfigCallback callback = this.manager.pendingTasks.poll();
                    if (callback == null) {
                        break;
                    }
                    callback.onFail();
                }
            }
            this.manager.loading.set(false);
        }
    }
}
