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
        // A stored copy is posted at once, with no loading indicator and no network request.
        viewModel.repository.getNewsById(newsId)?.also { news ->
            viewModel.newsResult.postValue(news)
        } ?: run {
            viewModel.isLoading.postValue(true)
            val requester = UserApiHolder
            // Both callbacks clear the loading flag. On success the news is tagged Discuss, saved,
            // then re-read from the repository before posting. A response without news posts null,
            // the same as an error.
            requester.execute(
                flow = requester.requestFlow {
                    getElectionDetail(
                        hashMapOf("news_id" to newsId.toString())
                    )
                },
                policy = RequestPolicy(true) { it is CancellationException },
                onError = {
                    viewModel.isLoading.postValue(false)
                    viewModel.newsResult.postValue(null)
                },
                onSuccess = {
                    viewModel.isLoading.postValue(false)
                    val news = it.news
                    if (news == null) {
                        viewModel.newsResult.postValue(null)
                        return@execute
                    }
                    news.objType = ObjTypeEnum.Discuss.type
                    viewModel.repository.saveNews(news)
                    viewModel.newsResult.postValue(viewModel.repository.getNewsById(news.newsId))
                }
            )
        }
    }
}
