/*
 * Shows a news notification with caller-chosen silence, or caches the news if the task refuses a
 * push now. It posts with channel id -1 rather than a chosen channel and records the show time in
 * MMKV under the same key as the custom pushes. It then logs the News_coustom show event, sends
 * the newsletter and custom-push events, and preloads ads.
 */
package app.push.notify

import android.graphics.Bitmap
import app.detail.cover.AnalyticsTracker
import app.notification.NotificationHelper
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.event.CoustomNewsPushEvent
import com.talvodex.android.newstoday.network.event.NewsletterEvent
import com.tencent.mmkv.MMKV
import ad.helper.AdHelper

internal class NormalNewsPushShow(
    private val task: PushNotifyTask,
    private val news: News,
    private val isSilent: Boolean
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (task.canShowPush()) {
            val n = Thread.currentThread().name
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Any exception is dropped, so the show path continues.
                MMKV.defaultMMKV().encode("last_normal_push_show_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            NotificationHelper.showNewsNotification(NewsApplication.INSTANCE.applicationContext, news, bitmap, isSilent, -1)
            AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "News_coustom")
            NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
            CoustomNewsPushEvent.onPushEvent("show", news.newsId.toString())
            AdHelper.preloadMetaAds()
        } else {
            task.newsPushLoader.cacheNews(news)
        }
    }
}
