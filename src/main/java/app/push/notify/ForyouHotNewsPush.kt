/*
 * Fetches the hot news list after a one-second delay and hands each new item to the task's
 * showNewsPush.
 */
package app.push.notify

import app.news.api.UserApiHolder
import app.push.source.NewsPushListener
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.delay

class ForyouHotNewsPush(private val task: PushNotifyTask) {
    suspend fun check() {
        // Suspends rather than blocking the caller's thread.
        delay(1000L)
        with(task) {
            val pushListener = object : NewsPushListener<News> {
                override fun onPush(news: News) {
                    task.showNewsPush(news)
                }

                override fun onComplete() {}
            }
            // The first page of the hot list; news pushed before are left out.
            val result = UserApiHolder.request { getHotNews(hashMapOf("token" to "", "scene" to 0)) }
            // Returns without calling onComplete when the response is missing, its code is not 0,
            // or its data or list is null.
            val list = result.response?.takeIf { it.code == 0 }?.data?.list ?: return
            newsPushLoader.filterNew(list).forEach { pushListener.onPush(it) }
            pushListener.onComplete()
        }
    }
}
