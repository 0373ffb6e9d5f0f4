package app.push.source

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.model.PushNews
import com.talvodex.android.newstoday.network.req.FullNewsReq
import util.GsonUtil

/**
 * Turns a push message (its data: news_id, news_type, group, res_id, title, img_url) into a
 * news push: the news is fetched, stored as a news push and pushed in its group. A news already
 * pushed is not pushed again.
 */
object PushMessageHandler {

    suspend fun handle(data: Map<String, String>) {
        val gson = GsonUtil.getGson()
        val push = gson.fromJson(gson.toJson(data), PushNews::class.java) ?: return
        val newsId = push.newsId.toLongOrNull() ?: return
        val rsp = UserApiHolder.request { fetchNewsInfo(FullNewsReq(newsId)) }
        val news = rsp.response?.body()?.data?.news ?: return
        news.pushGroup = push.group
        if (push.title.isNotEmpty()) news.title = push.title
        if (push.imgUrl.isNotEmpty()) news.imgUrl = push.imgUrl
        val loader = NewsPushLoader.instance
        loader.repository.addPushNews(0, listOf(news))
        val stored = loader.newsDao.findExistingNews(newsId) ?: return
        if (stored.pushShown != 0) return
        loader.markShown(stored)
        PushNotifyTask.pushGroupNews(PushNotifyTask.instance, stored)
    }
}
