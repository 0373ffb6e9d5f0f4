/*
 * Resolves a news item into the view model's newsLive: a stored copy is posted at once, otherwise
 * the election detail is fetched. Every failed path posts null, and loadingLive is raised only
 * around the request.
 */
package app.mycontent

import request.RequestPolicy
import app.news.api.UserApiHolder

import com.talvodex.android.newstoday.model.ObjTypeEnum

import java.util.concurrent.CancellationException

class ElectionFullContentNewsFetcher(
    private val viewModel: MyContentLikeViewModel,
    private val newsId: Long
) {
    suspend operator fun invoke() {
        // also returns the non-null news, so the run block executes only when the repository has
        // no item for newsId.
        viewModel.repository.getNewsById(newsId)?.also { news ->
            viewModel.newsLive.postValue(news)
        } ?: run {
            viewModel.loadingLive.postValue(true)
            val requester = UserApiHolder
            requester.execute(
                flow = requester.requestFlow {
                    getElectionDetail(
                        hashMapOf("news_id" to newsId.toString())
                    )
                },
                policy = RequestPolicy(true) { it is CancellationException },
                onError = {
                    viewModel.loadingLive.postValue(false)
                    viewModel.newsLive.postValue(null)
                },
                onSuccess = {
                    viewModel.loadingLive.postValue(false)
                    val news = it.news
                    if (news == null) {
                        // A success without news is reported like a failure; otherwise the news is
                        // tagged as a discussion, saved, and re-read from the repository before
                        // posting.
                        viewModel.newsLive.postValue(null)
                        return@execute
                    }
                    news.objType = ObjTypeEnum.Discuss.type
                    viewModel.repository.saveNews(news)
                    viewModel.newsLive.postValue(viewModel.repository.getNewsById(news.newsId))
                }
            )
        }
    }
}
