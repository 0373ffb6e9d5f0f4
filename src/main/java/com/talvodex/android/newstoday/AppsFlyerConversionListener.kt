/*
 * Turns AppsFlyer conversion results into analytics state and a cached deep-link article. A
 * non-empty conversion map is read for its status, media source and campaign fields. These feed
 * AnalyticsTracker events, the campaign and a numeric channel, and can set a facebook flag in
 * MMKV. If a deep_link_sub2 value is present, a coroutine on the main dispatcher decodes it,
 * fetches the referenced news, saves it through NewsRepository and caches the stored row as JSON
 * under "deep_link_news". The key_gy_from flag is written after every non-empty callback, and the
 * failure and app-open callbacks act on nothing.
 */
package com.talvodex.android.newstoday

import android.text.TextUtils
import app.news.api.UserApiHolder
import com.appsflyer.AppsFlyerConversionListener as ConversionDataListener
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.network.req.FullNewsReq
import com.tencent.mmkv.MMKV
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import deeplink.DeepLinkDecoder
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.news.repository.NewsRepository
import request.CancellationCheck
import request.RequestPolicy
import util.GsonUtil
import java.util.concurrent.CancellationException

class AppsFlyerConversionListener : ConversionDataListener {

    /**
     * A null or empty map skips everything, including the key_gy_from write below. Any non-empty
     * map goes through the full path.
     */
    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        map.toString()
        map?.takeIf { it.isNotEmpty() }?.let {
            try {
                // Missing keys become "", so later string checks never see null. A missing
                // af_status is not equal to "Organic" and takes the attributed branch.
                val afStatus = it["af_status"]?.toString() ?: ""
                val mideaSource = it["media_source"]?.toString() ?: ""
                AnalyticsTracker.logEvent(
                    "Sum_AF_CallBack",
                    "AfStatus",
                    afStatus,
                    "MideaSource",
                    mideaSource
                )
                val campaign = it["campaign"]?.toString() ?: ""
                val campaignId = it["campaign_id"]?.toString() ?: ""
                // Either value alone is enough. For example, campaign "" with campaign_id "123"
                // still calls setCampaign("", "123").
                if (!TextUtils.isEmpty(campaignId) || !TextUtils.isEmpty(campaign)) {
                    AnalyticsTracker.setCampaign(campaign, campaignId)
                }
                // Channel: 1 organic, 2 email or web2app link, 3 other attributed source
                if (afStatus != "Organic") {
                    // The match is a case-insensitive substring test, so a source such as
                    // "Facebook Ads" sets the flag; organic installs never set it.
                    if (mideaSource.lowercase().contains("facebook")) {
                        try {
                            MMKV.defaultMMKV().encode("key_fb_user", true)
                        } catch (e1: Exception) {
                            e1.toString()
                        }
                    }
                    // Email and web2app sources get channel 2 whatever the status. Otherwise,
                    // non-organic gives 3 and organic gives 1. For example, status "Non-organic"
                    // with source "Web2App_promo" gives 2, and status "Organic" with source ""
                    // gives 1.
                    if (mideaSource.lowercase().contains("email") || mideaSource.lowercase()
                            .contains("web2app")
                    ) {
                        AnalyticsTracker.setChannel(2)
                    } else {
                        AnalyticsTracker.setChannel(3)
                    }
                } else {
                    if (mideaSource.lowercase().contains("email") || mideaSource.lowercase()
                            .contains("web2app")
                    ) {
                        AnalyticsTracker.setChannel(2)
                    } else {
                        AnalyticsTracker.setChannel(1)
                    }
                }

                // Runs only when the deep_link_sub2 key exists. The work is launched on appScope,
                // so the outer try/catch does not see its exceptions; the inner catch handles them
                // instead.
                it["deep_link_sub2"]?.toString()?.let { link ->
                    AppDispatchers.appScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        try {
                            val decode = DeepLinkDecoder.decode(link)
                            // optString returns "" when news_id is absent, which maps to the -1
                            // value and skips the request.
                            val newsStrId = JSONObject(decode).optString("news_id")
                            // A non-numeric news_id makes toLong throw, and the catch around this
                            // coroutine body swallows it, so nothing is fetched or cached.
                            val newsId = if (newsStrId.isNotEmpty()) newsStrId.toLong() else -1L
                            if (newsId != -1L) {
                                // The onError lambda is empty, so a failed request runs none of
                                // the saving or caching code here.
                                UserApiHolder.execute(
                                    UserApiHolder.requestFlow { getNewsInfo(FullNewsReq(newsId)) },
                                    policy = RequestPolicy(
                                        enableCancellationCheck = true,
                                        checker = object : CancellationCheck {
                                            override fun shouldCancel(e: Throwable): Boolean {
                                                // Coroutine cancellation on the JVM uses this same
                                                // exception type, so cancelled requests are the ones
                                                // this check flags.
                                                return e is CancellationException
                                            }
                                        }),
                                    onError = {
                                    }) {
                                    // A response without news leaves deep_link_news and lastNewsId
                                    // unchanged.
                                    it.news?.let { n ->
                                        n.detailNewsSetContent()
                                        val repository: NewsRepository = NewsRepository(
                                            NewsDb.getInstance(NewsApplication.getAppContext())
                                        )
                                        repository.saveNews(n)
                                        // Reading back by id, type and newsType makes the cached
                                        // JSON match the row the database holds, not the raw
                                        // response object.
                                        val findNews = repository.getNewsByPrecise(
                                            n.newsId,
                                            n.type,
                                            n.newsType
                                        )
                                        try {
                                            if (findNews == null) {
                                                // Clears any article cached by an earlier link, so a
                                                // stale one is not shown when this save cannot be
                                                // found.
                                                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
                                            } else {
                                                val json = GsonUtil.getGson().toJson(findNews)
                                                try {
                                                    MMKV.defaultMMKV()
                                                        .encode("deep_link_news", json)
                                                } catch (e: Exception) {
                                                    e.toString()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.toString()
                                        }

                                        // Set even when the MMKV write failed, because those
                                        // failures are caught above.
                                        AnalyticsTracker.lastNewsId = n.newsId
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                // Sits outside the outer try, so it runs even when parsing throws. It runs before
                // the launched fetch finishes.
                MMKV.defaultMMKV().encode("key_gy_from", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {}
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData.toString()
    }

    override fun onAttributionFailure(errorMessage: String?) {}
}
