/*
 * Shows one news item for a notice. A copy already in the local repository is posted to popNews at
 * once with no request; otherwise the election detail is fetched while refreshing is set. Both the
 * success path and the error path clear refreshing, and popNews gets null when the request fails
 * or the reply has no news.
 */
package app.ui.callbacks

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ObjTypeEnum
import request.RequestPolicy
import java.util.concurrent.CancellationException

// election 加载新闻
class ElectionFullContentCoroutine(private val viewModel: NoticeViewModel, private val newsId: Long) {

    suspend fun run() {
        val dbNews = viewModel.newsRepository.getNewsById(newsId)
        if (dbNews != null) {
            viewModel.popNews.postValue(dbNews)
            return
        }

        viewModel.refreshing.postValue(true)
        val flow = UserApiHolder.requestFlow {
            getElectionDetail(hashMapOf("news_id" to newsId.toString()))
        }
        val policy =
            RequestPolicy(true) { it is CancellationException }

        UserApiHolder.execute(flow, policy,
            onError = {
                viewModel.refreshing.postValue(false)
                viewModel.popNews.postValue(null)
            }) {
            viewModel.refreshing.postValue(false)
            val news = it.news
            if (news != null) {
                // The fetched item is tagged as a discussion before saving, then read back by its
                // newsId so the posted value is the stored copy.
                news.objType = ObjTypeEnum.Discuss.type
                viewModel.newsRepository.saveNews(news)
                val dbNews = viewModel.newsRepository.getNewsById(news.newsId)
                viewModel.popNews.postValue(dbNews)
            } else {
                viewModel.popNews.postValue(null)
            }
        }
    }
}
