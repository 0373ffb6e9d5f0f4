/*
 * Caller-tagged variant of the normal push: silence and the analytics function tag are parameters,
 * the channel id is fixed at -1, and no custom-push event is sent. If canShowPush() is false, the
 * news is cached in the task's loader and nothing else happens.
 */
package app.push.notify

import android.graphics.Bitmap
import app.detail.cover.AnalyticsTracker
import app.notification.NotificationHelper
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.event.NewsletterEvent
import com.tencent.mmkv.MMKV
import ad.helper.AdHelper

internal class NormalNewsPushTagged(
    private val task: PushNotifyTask,
    private val news: News,
    private val isSilent: Boolean,
    private val sumFunctionTag: String
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (task.canShowPush()) {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Written before posting, under a key shared with the other push classes; errors
                // are ignored.
                MMKV.defaultMMKV().encode("last_normal_push_show_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            val n = Thread.currentThread().name
            NotificationHelper.showNewsNotification(NewsApplication.INSTANCE.applicationContext, news, bitmap, isSilent, -1)
            AnalyticsTracker.logEvent("Sum_Push_Show", "Function", sumFunctionTag)
            NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
            AdHelper.preloadMetaAds()
        } else {
            task.newsPushLoader.cacheNews(news)
        }
    }
}
