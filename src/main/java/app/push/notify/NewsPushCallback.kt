/*
 * Receives pushed News from a NewsPushListener and hands each item to PushNotifyTask, choosing the
 * special or the group path by the item's pushGroup.
 */
package app.push.notify

import app.push.source.NewsPushListener
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.News

class NewsPushCallback(private val task: PushNotifyTask) : NewsPushListener<News> {
    override fun onPush(news: News) {
        val isLocked = AppConfig.Companion.isLocked
        // Groups 4 and 9 go to pushSpecialNews; every other value, for example 1, goes to the
        // static pushGroupNews.
        if (news.pushGroup == 4 || news.pushGroup == 9) {
            task.pushSpecialNews(news)
        } else {
            PushNotifyTask.pushGroupNews(task, news)
        }
    }

    /**
     * Nothing is done when the push source completes.
     */
    override fun onComplete() {
    }
}
