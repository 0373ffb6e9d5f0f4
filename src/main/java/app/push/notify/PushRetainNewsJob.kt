/*
 * After a 3 s wait, posts the news stored under AppConfig.pendingNewsId as a notification while
 * the app is in the background, then clears that id.
 */
package app.push.notify

import app.push.source.NewsPushLoader
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import kotlinx.coroutines.delay

class PushRetainNewsJob(private val task: PushNotifyTask) {
    suspend fun run() {
        delay(3000L)
        // isPushing is cleared after the delay even when the method returns early below.
        task.isPushing = false

        // In the foreground, pendingNewsId is kept for a later run.
        if (NewsApplication.isInForeground) return

        // A null id or an id of -1 is skipped; otherwise the news is looked up in newsDao and
        // pushed only if it is found. In both cases the id is cleared afterwards.
        NewsPushLoader.instance
            .also { repository ->
                AppConfig.Companion.pendingNewsId?.takeIf { it.toLong() != -1L }
                    ?.let { repository.newsDao.findExistingNews(it.toLong()) }
                    ?.let { task.pushNews(it) }
            }

        AppConfig.pendingNewsId = null
    }
}
