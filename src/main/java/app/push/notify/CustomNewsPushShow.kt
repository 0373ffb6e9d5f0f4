/*
 * Shows a custom-channel news notification once it is invoked with a possibly null bitmap, or
 * caches the news when the task says a push may not be shown now. On the show path it stores the
 * show time in MMKV and posts a non-silent notification on the given channel. It then logs the
 * generic show event tagged News_coustom, sends the newsletter and custom-push show events, and
 * preloads ads.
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

internal class CustomNewsPushShow(
    private val task: PushNotifyTask,
    private val news: News,
    private val channelId: Int
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (task.canShowPush()) {
            val n = Thread.currentThread().name
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Any failure here is swallowed, so the notification below is still posted.
                MMKV.defaultMMKV().encode("last_normal_push_show_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            NotificationHelper.showNewsNotification(NewsApplication.INSTANCE.applicationContext, news, bitmap, false, channelId)
            AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "News_coustom")
            NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
            CoustomNewsPushEvent.onPushEvent("show", news.newsId.toString())
            AdHelper.preloadMetaAds()
        } else {
            task.newsPushLoader.cacheNews(news)
        }
    }
}
