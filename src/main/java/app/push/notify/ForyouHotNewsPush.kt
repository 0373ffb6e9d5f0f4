package app.push.notify

import ap.m1_2
import app.news.api.UserApiHolder
import app.newspush.NewsLoadCallback
import app.newspush.NewsLoadSuspend
import app.newspush.NewsPushListener
import app.newspush.NewsQueryFactory
import request.RequestPolicy
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.delay

class ForyouHotNewsPush(private val task: PushNotifyTask) {
    suspend fun check() {
        // Waits one second before requesting.
        delay(1000L)
        with(task) {
            val pushListener = object : NewsPushListener<News> {
                // Each loaded item is sent to showNewsPush. Completion needs no action.
                override fun onNewsLoaded(news: News) {
                    task.showNewsPush(news)
                }

                override fun onLoadFinished() {}
            }
            val api = UserApiHolder.api
            api.request(api.getParamMap(pageId = NewsQueryFactory), RequestPolicy(
                true,
                m1_2(), ),
                NewsLoadCallback(pushListener), NewsLoadSuspend(newsPushLoader, pushListener)
            )
        }
    }
}
