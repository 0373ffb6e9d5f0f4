/*
 * Turns ad lifecycle data into analytics events and hands each one to
 * EventDispatcher.dispatchWhenReady, which decides whether and when it is sent. Most methods take
 * an OptAdInfoInner and return silently when it is null. They copy its AdExtraInfo into a fresh
 * event with copyFields, then set identifying fields plus method-specific values such as scene,
 * sub-channel, status, timing or revenue. The startup, bidding and register methods build events
 * without an OptAdInfoInner. reportShouldShowEvent assembles a cache snapshot from the in-memory
 * ad pools and configuration singletons. The class keeps no state of its own.
 */
package adreport;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optBean.net.AdPlacementData;

import app.ads.entry.AdEntry;
import adconfig.AdConfigSnapshot;
import app.ad.event.AdBidEvent;
import app.ad.event.AdCacheEvent;
import app.ad.event.AdClickEvent;
import app.ad.event.AdFillEvent;
import app.ad.event.AdRequestEvent;
import app.ad.event.AdRequestResultEvent;
import app.ad.event.AdRequestStatusEvent;
import app.ad.event.AdRevenueEvent;
import app.ad.event.AdSceneEvent;
import app.ad.event.AdSessionEndEvent;
import app.ad.event.AdShowEvent;
import app.ad.event.RewardAdEvent;
import app.ad.event.SessionEvent;
import adinfo.AdExtraInfo;
import appcore.AppConfigHolder;
import bannerpool.BannerAdPool;
import interpool.InterstitialAdPool;
import nativefullpool.NativeFullscreenAdPool;
import app.ads.banner.BannerAdCache;
import app.ads.config.AdConfigFactory;
import rewardpool.RewardedAdPool;
import ads.config.AdConfigManager;
import sdkcore.SdkStatus;
import splashpool.SplashAdPool;
import network.NetworkUtils;
import utils.PrefUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 广告事件上报
 */
public final class AdEventReporter {

    /**
     * @param adInfoInner 广告数据
     * @param sceneName   场景
     * @param instance    当前子渠道
     * @param awardWeight 奖励权重
     */
    public static void reportShowEvent(OptAdInfoInner adInfoInner, String sceneName, OptAdInfoInner.WrappedInstance instance, int awardWeight) {
        // A null ad produces no event at all, so callers need not check before calling.
        if (adInfoInner == null) {
            return;
        }
        // The event sent is a RewardAdEvent, carrying awardWeight as awardNum alongside the scene
        // and sub-channel data.
        RewardAdEvent event = new RewardAdEvent();
        // copyFields runs before the direct assignments below, so for any field both touch, the
        // event ends up with the value set here rather than the copied one.
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        event.bidType = adInfoInner.getBidType();
        // 场景
        event.sceneName = sceneName;
        // 奖励权重
        event.awardNum = awardWeight;
        // 当前子渠道
        if (instance != null) {
            // Without a wrapped instance the sub-channel fields are left unassigned rather than
            // cleared or filled from the parent ad.
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }
        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * 点击广告
     * @param adInfoInner 广告数据
     * @param sceneName   场景
     * @param instance    当前子渠道
     * @param clickTime   广告点击时间
     */
    public static void reportLoadEvent(OptAdInfoInner adInfoInner, String sceneName, OptAdInfoInner.WrappedInstance instance, long clickTime) {
        if (adInfoInner == null) {
            return;
        }
        // Builds an AdClickEvent; clickTime is passed through unchanged as adClickTime, so the
        // caller chooses the clock and unit.
        AdClickEvent event = new AdClickEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        // 场景信息
        event.sceneName = sceneName;
        // 基本信息
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        // 上传点击时间
        event.adClickTime = clickTime;
        // 竞价类型
        event.bidType = adInfoInner.getBidType();
        // 当前子渠道
        if (instance != null) {
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }
        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * @param adInfoInner 广告数据
     * @param instance 当前子渠道
     */
    public static void reportClickEvent(OptAdInfoInner adInfoInner, OptAdInfoInner.WrappedInstance instance) {
        if (adInfoInner == null) {
            return;
        }
        // Builds an AdBidEvent carrying only the identifying fields and the optional sub-channel;
        // no scene, time or value is attached.
        AdBidEvent event = new AdBidEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        // 竞价类型
        event.bidType = adInfoInner.getBidType();
        // 当前子渠道
        if (instance != null) {
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }
        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * 广告收益
     *
     * @param adInfoInner 广告数据
     * @param instance 当前子渠道
     * @param showScene 展示场景
     */
    public static void reportRevenueEvent(OptAdInfoInner adInfoInner, OptAdInfoInner.WrappedInstance instance, String showScene) {
        if (adInfoInner == null) {
            return;
        }
        // Builds an AdRevenueEvent whose revenue is derived from the ad's report eCPM, currency
        // and precision.
        AdRevenueEvent event = new AdRevenueEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        // The ad type here comes from getPlacementAdType rather than getAdType, and unlike the
        // other ad events no bidType is set.
        event.adType = adInfoInner.getPlacementAdType();
        event.sceneName = showScene;
        // 当前子渠道
        if (instance != null) {
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }
        // Revenue for a single impression is the eCPM divided by 1000.
        double ecpm = adInfoInner.getReportEcpm();
        // ecpm需要除以1000
        String realCurrency = adInfoInner.getRealCurrency();
        int precision = adInfoInner.getRealPrecision();
        // new BigDecimal(double) takes the exact binary value of the double, and the division
        // keeps 9 decimal places rounded half-up; an eCPM of 2.5 gives 2.5 / 1000 = 0.0025.
        double revenue = new BigDecimal(ecpm).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP).doubleValue();
        event.revenue = revenue;
        event.currency = realCurrency;
        event.precision = precision;
        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * @param adInfoInner 广告数据
     * @param startRequestTime 请求的起始时间
     * @param success 是否成功
     */
    public static void reportFillEvent(OptAdInfoInner adInfoInner, long startRequestTime, boolean success){
        if (adInfoInner == null) {
            return;
        }
        // Builds an AdRequestResultEvent recording how a load attempt ended and, on success, its
        // price.
        AdRequestResultEvent event = new AdRequestResultEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        // 竞价类型
        event.bidType = adInfoInner.getBidType();
        // 成功时才带上ecpm
        if (success) {
            event.ecpm =  adInfoInner.getReportEcpm();
        } else {
            // A failed load always reports ecpm 0, whatever getReportEcpm would return.
            event.ecpm = 0;
        }
        // 加载结果
        event.requestTime = startRequestTime;
        // status encodes the outcome as 1 for success and 0 for failure; requestTime is the start
        // time as given, not a duration.
        event.status = success ? 1 : 0;

        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * @param adInfoInner 广告数据
     */
    public static void reportCloseEvent(OptAdInfoInner adInfoInner) {
        if (adInfoInner == null) {
            return;
        }

        // Builds an AdFillEvent with only the identifying fields; no scene, sub-channel or value
        // is attached.
        AdFillEvent event = new AdFillEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        event.bidType = adInfoInner.getBidType();

        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * 请求状态
     *
     * @param adInfoInner 当前广告
     * @param startRequestTime 请求的起始时间
     * @param instance 子渠道
     * @param success 是否成功
     */
    public static void reportRewardEvent(OptAdInfoInner adInfoInner, long startRequestTime, OptAdInfoInner.WrappedInstance instance, boolean success) {
        if (adInfoInner == null) {
            return;
        }

        // Builds an AdRequestStatusEvent; unlike reportFillEvent it carries the sub-channel but no
        // ecpm.
        AdRequestStatusEvent event = new AdRequestStatusEvent();
        event.copyFields(adInfoInner.getAdExtraInfo());
        // 基本信息
        event.instanceId = adInfoInner.getInstanceId();
        event.adnId = adInfoInner.getPlatformId();
        event.adType = adInfoInner.getAdType();
        event.bidType = adInfoInner.getBidType();

        // 打点信息
        event.requestTime = startRequestTime;
        event.status = success ? 1 : 0;

        // 渠道信息
        if (instance != null) {
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }

        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     *
     * @param startType 启动类型
     * @param sessionId session id
     * @param past_time 时长
     */
    public static void reportStartupEvent(int startType, String sessionId, long past_time){

        // No ad data is involved and nothing is null-checked: sessionId goes in as given and
        // past_time becomes sessionDuration.
        SessionEvent event = new SessionEvent();
        event.type = startType;
        event.sessionId = sessionId;
        event.sessionDuration = past_time;

        EventDispatcher.dispatchWhenReady(event);
    }

    public static void reportShouldShowEvent(String placementId, String sceneName, int placementAdType){
        // The log line is written before the reporting gate, so it appears even when reporting is
        // disabled.
        AdLog.d("interface", "[" + placementId + "] 调用ShouldShow，场景Id：" + sceneName + " 类型：" + placementAdType);
        try {
            //未开启时不上传埋点
            if(!SdkStatus.getInstance().reportEnabled){
                return;
            }

            // Unlike dispatchWhenReady, a missing config or context here drops the event instead
            // of fetching the config first.
            AdConfigSnapshot config = AdConfigManager.getInstance().config;
            Context context = AppConfigHolder.getInstance().getContext();
            if (config == null || context == null) {
                return;
            }

            // The rule is looked up for this placement under the current network type; when none
            // matches, ruleId and abtId stay 0.
            AdPlacementData.AdPlacementRule ruleTmp = config.getPlacementRule(placementId, NetworkUtils.getNetworkType(context));
            long ruleId = 0;
            long abtId = 0;
            if(ruleTmp != null){
                ruleId = ruleTmp.getRuleId();
                abtId = ruleTmp.getAbtId();
            }
            int localConfig = config.localConfig;

            // 基础参数
            AdCacheEvent adCacheEvent = new AdCacheEvent();
            adCacheEvent.ruleId = ruleId;
            adCacheEvent.abtId = abtId;
            adCacheEvent.placementAdType = placementAdType;
            adCacheEvent.localConfig = localConfig;
            adCacheEvent.placementId = placementId;
            adCacheEvent.sceneName = sceneName;

            // For any type not listed in the switch, cacheSize stays 0 and placementEntries stays
            // null, so no extra info is copied.
            int cacheSize = 0;
            List<?> placementEntries = null;

            // 按广告类型取对应缓存
            switch (placementAdType) {
                case 1:
                case 8:
                    BannerAdCache.getInstance().removeUnavailable();
                    placementEntries = BannerAdCache.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 3:
                    InterstitialAdPool.getInstance().removeUnavailable();
                    placementEntries = InterstitialAdPool.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 6:
                    RewardedAdPool.getInstance().removeUnavailable();
                    placementEntries = RewardedAdPool.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 5:
                    AdConfigFactory.getInstance().removeUnavailable();
                    placementEntries = AdConfigFactory.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 7:
                    SplashAdPool.getInstance().removeUnavailable();
                    placementEntries = SplashAdPool.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 4:
                    BannerAdPool.getInstance().removeUnavailable();
                    placementEntries = BannerAdPool.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;

                case 2:
                    NativeFullscreenAdPool.getInstance().removeUnavailable();
                    placementEntries = NativeFullscreenAdPool.getInstance().getEntries(placementId);
                    cacheSize = placementEntries.size();
                    break;
                default:
                    break;
            }

            // Only the first cached entry is inspected, and its extra info is used only when it is
            // an AdEntry with a non-null adInfo.
            if (placementEntries != null && !placementEntries.isEmpty()) {
                Object entry = placementEntries.get(0);
                if (entry instanceof AdEntry) {
                    AdEntry adEntry = (AdEntry) entry;
                    if(adEntry != null){
                        OptAdInfoInner info  = adEntry.adInfo;
                        if(info != null){
                            // This copy runs after the base fields are set, so any of those fields
                            // that copyFields writes take the cached ad's values instead.
                            adCacheEvent.copyFields(info.getAdExtraInfo());
                        }
                    }
                }
            }

            // cacheSize is assigned last, so the count gathered in this call is what the event
            // carries.
            adCacheEvent.cacheSize = cacheSize;
            EventDispatcher.dispatchWhenReady(adCacheEvent);
        }catch (Throwable e){
            // Any Throwable from the pools, config or dispatch is printed and swallowed, so this
            // method never throws to its caller.
            e.printStackTrace();
        }
    }

    /**
     * @param data 广告数据
     * @param sceneName 场景
     */
    public static void reportErrorEvent(OptAdInfoInner data, String sceneName){
        if (data == null) {
            return;
        }

        // Builds an AdSceneEvent with the identifying fields and the scene name.
        AdSceneEvent event = new AdSceneEvent();
        event.copyFields(data.getAdExtraInfo());
        event.instanceId = data.getInstanceId();
        event.adnId = data.getPlatformId();
        event.adType = data.getAdType();
        event.bidType = data.getBidType();

        // 场景名称
        event.sceneName = sceneName;

        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * 广告展示
     * @param data 广告展示数据
     * @param sceneName 广告展示场景
     * @param showTime 广告展示的时间
     * @param adInstanceRequestId instanceRequestId
     * @param instance 广告展示子渠道信息
     * @param status 广告展示是否成功
     */
    public static void reportPaidEvent(OptAdInfoInner data, String sceneName, long showTime, String adInstanceRequestId, OptAdInfoInner.WrappedInstance instance, boolean status){
        if (data == null) {
            return;
        }

        // Builds an AdShowEvent with scene, show time, request id, a 1/0 status, sub-channel and
        // revenue.
        AdShowEvent event = new AdShowEvent();
        event.copyFields(data.getAdExtraInfo());
        // 基本信息
        event.instanceId = data.getInstanceId();
        event.adnId = data.getPlatformId();
        event.adType = data.getAdType();
        event.bidType = data.getBidType();

        // 场景名称
        event.sceneName = sceneName;

        event.showTime = showTime;
        event.status = status ? 1 : 0;
        event.requestId = adInstanceRequestId;

        // 渠道信息
        if (instance != null) {
            event.subAdnId = instance.getAdnId();
            event.subInstanceId = instance.getInstanceId();
        }

        // 收益信息
        double ecpm = data.getReportEcpm();
        // ecpm需要除以1000
        String realCurrency = data.getRealCurrency();
        int precision = data.getRealPrecision();
        // Revenue is computed the same way as in reportRevenueEvent, dividing the eCPM by 1000 to
        // 9 places, so both events carry the same figure for an unchanged eCPM.
        double revenue = new BigDecimal(ecpm).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP).doubleValue();
        event.revenue = revenue;
        event.currency = realCurrency;
        event.precision = precision;

        // 发送事件
        EventDispatcher.dispatchWhenReady(event);
    }

    /**
     * @param adStartTime 请求的起始时间
     * @param status 是否成功
     * @param extra 广告扩展信息
     */
    public static void reportBiddingEvent(long adStartTime, boolean status, AdExtraInfo extra) {
        // extra is not null-checked; it goes straight to copyFields, and requestTime and status
        // are set after the copy.
        AdRequestEvent adRequestEvent = new AdRequestEvent();
        // 复制扩展信息
        adRequestEvent.copyFields(extra);
        // 请求参数
        adRequestEvent.requestTime = adStartTime;
        adRequestEvent.status = status ? 1 : 0;
        // 发送事件
        EventDispatcher.dispatchWhenReady(adRequestEvent);
    }

    /**
     * 注册事件，只上报一次
     * @param context
     */
    public static void reportRegisterOnce(Context context) {
        // 没有上报过注册，则上报
        if (!PrefUtils.getBoolean(context, "key_has_report_register")) {
            // The preference flag is written only after dispatchWhenReady returns; later calls
            // that read it as true send nothing.
            EventDispatcher.dispatchWhenReady(new AdSessionEndEvent());
            // 标记已经上报
            PrefUtils.putBoolean(context, "key_has_report_register", true);
        }
    }


}
