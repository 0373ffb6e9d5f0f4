/*
 * Filters analytics events against the current ad configuration and queues the accepted ones for
 * upload. dispatchWhenReady is the entry point: it drops events while reporting is disabled, and
 * if no config snapshot exists yet it requests one and dispatches from the success callback.
 * dispatchEvent applies the per-event enable list and the global block list, fills localConfig,
 * and executes a register or save task. Afterwards it may emit an AdSessionStartEvent, throttled
 * to once an hour through the shared lastReportTime.
 */
package adreport;

import android.content.Context;

import com.optimobi.ads.ad.data.GlobalConfig;

import adconfig.AdConfigSnapshot;
import app.ad.event.AdLogEvent;
import app.ad.event.AdSessionStartEvent;
import appcore.AppConfigHolder;
import app.event.EventCodes;
import app.events.EventExecutor;
import app.events.EventReporter;
import app.events.RegisterEventTask;
import app.events.SaveEventTask;
import ads.config.AdConfigManager;
import sdkcore.SdkStatus;

/**
 * 事件发送器
 */
public final class EventDispatcher {

    /**
     * Starts at 0, so the first non-exempt event after process start always triggers the hourly
     * event; read and written under the class lock.
     */
    public static long lastReportTime;

    /**
     * config must not be null because its globalConfig is read unconditionally; dispatchWhenReady
     * only passes a checked snapshot.
     */
    public static void dispatchEvent(AdConfigSnapshot config, AdLogEvent event) {
        if (event == null) {
            return;
        }
        boolean enableLog = true;
        int eventType = event.getEventType();
        // An event type of 0 is dropped before any config check and before the hourly throttle.
        if (eventType == 0) {
            return;
        }

        GlobalConfig gc = config.globalConfig;
        // 需要开关的事件，不在配置列表中则不允许上报
        if (EventCodes.getEventFlag(eventType) != 0) {
            int configEventType = EventCodes.getEventCode(eventType);
            enableLog = config.enabledEventCodes.contains(configEventType);
        }

        // 屏蔽的事件不上报
        if (enableLog){
            // The block list is matched by event name and consulted only when the event is still
            // enabled.
            if (gc!=null && gc.getBlockEvents() != null && !gc.getBlockEvents().isEmpty()){
                if (gc.getBlockEvents().contains(EventCodes.getEventName(event.getEventType()))){
                    enableLog = false;
                }
            }
        }

        if (enableLog){

            // A localConfig of 0 or less is treated as unset and taken from the config.
            if (event.localConfig <= 0) {
                event.localConfig = config.localConfig;
            }

            // Register events go to RegisterEventTask and all others to SaveEventTask; in both
            // cases the JSON is built on the calling thread and the task runs through
            // EventExecutor.
            if ("register".equals(EventCodes.getEventName(event.getEventType()))) {
                EventReporter reporter = EventReporter.ReporterHolder.defaultInstance;
                String json = event.buildJson().toString();
                EventExecutor.execute(new RegisterEventTask(reporter, json));
            } else {
                EventReporter reporter = EventReporter.ReporterHolder.defaultInstance;
                String json = event.buildJson().toString();
                EventExecutor.execute(new SaveEventTask(reporter, json));
            }

        }

        // 其它事件每小时最多补发一次
        String eventName = EventCodes.getEventName(eventType);
        // This throttle runs even for events filtered out above; only the three named events are
        // exempt from triggering it.
        boolean isExempt = "heartbeat".equals(eventName) || "interact_launch".equals(eventName) || "register".equals(eventName);
        if (!isExempt) {
            synchronized (EventDispatcher.class) {
                long now = System.currentTimeMillis();
                // With lastReportTime 0 and now at 3,600,001 ms, the difference exceeds the
                // 3,600,000 ms hour and the event is sent; exactly 3,600,000 does not.
                if (now - lastReportTime > 60 * 60 * 1000) {
                    EventDispatcher.dispatchWhenReady(new AdSessionStartEvent());
                    lastReportTime = now;
                }
            }
        }

    }

    /**
     * 在配置就绪之后，发送事件
     *
     * @param event 广告事件
     */
    public static void dispatchWhenReady(AdLogEvent event) {
        if (!SdkStatus.getInstance().reportEnabled) {
            return;
        }

        // A ready snapshot dispatches immediately on the caller's thread.
        AdConfigSnapshot config = AdConfigManager.getInstance().config;
        if (config != null) {

            dispatchEvent(config, event);
        } else {
            final Context context = AppConfigHolder.getInstance().getContext();
            // The event is held by the callback; onSuccess2 re-reads the config and dispatches
            // only if it is now present, and onFail drops the event without retrying.
            AdConfigManager.getInstance().requestConfig(context, new AdConfigManager.ConfigCallback() {
                @Override
                public void onSuccess2() {
                    AdConfigSnapshot conf1 = AdConfigManager.getInstance().config;
                    if (conf1 != null) {
                        dispatchEvent(conf1, event);
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
    }
}
