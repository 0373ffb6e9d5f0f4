/*
 * Handles the outcome of a resident news load started by ResidentRefreshReceiver. A loaded item
 * with a cover goes to NotificationHelper.loadThumbnail with a ResidentNotificationBuilder that
 * posts the notification once the image arrives. An item without a cover runs
 * ResidentRefreshSuccess on an IO coroutine instead. A failure either shows the click-to-refresh
 * notification under ID 10001 or re-sends the refresh broadcast after one second. Every path
 * clears the receiver's isRefreshing flag.
 */
package app.push.receiver

import app.detail.cover.AppDispatchers
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import app.push.source.NewsLoadListener

class ResidentNewsCallback(private val receiver: ResidentRefreshReceiver, private val context: Context, private val from: Int?, private val intent: Intent?) :
    NewsLoadListener<News> {

    companion object {
        /**
         * Held in the companion, so it is shared by every callback instance in the process; any
         * successful load resets it.
         */
        @Volatile
        private var retried = false
    }

    override fun onLoaded(news: News) {
        retried = false
        val currentTime = System.currentTimeMillis()

        if (news.hasCover()) {
            NotificationHelper.loadThumbnail(news,
                ResidentNotificationBuilder(currentTime
                    , news,context,from)
            )
        } else {
            receiver.isRefreshing = false
            CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
                ResidentRefreshSuccess(receiver,context, intent).invokeSuspend()
            }
        }
        // The flag is cleared right away even in the cover path, before the thumbnail callback has
        // posted anything.
        receiver.isRefreshing = false
    }

    override fun onFailed() {
        receiver.isRefreshing = false

        val helper = NotificationHelper

        // The retry path runs only when the resident notification is already shown, once per run of failures.
        if (!NotificationHelper.residentShown || retried) {
            // 刷新失败，展示失败状态的常驻通知
            try {
                val failNotif = helper.buildClickRefreshNotification(
                    context
                )
                NotificationManagerCompat.from(context)
                    .notify(10001, failNotif)

            } catch (e: Exception) {
                e.message
            }
        } else {
            // 延迟 1 秒后重新发送刷新广播
            retried = true
            AppDispatchers.appScope.launch {
                delay(1000L)
                val newContext = NewsApplication.getAppContext()
                newContext.sendBroadcast(Intent("com.talvodex.android.newstoday.resident.refresh"))
            }
        }
    }
}
