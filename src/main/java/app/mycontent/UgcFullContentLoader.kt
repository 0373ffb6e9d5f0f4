/*
 * Loads one user post by id for MyContentPostViewModel, using the repository copy when present and
 * otherwise requesting its detail through UserApiHolder. Observers learn the outcome only through
 * LiveData: refreshLiveData is true while the request runs and false in either callback, and
 * selectedNewsLiveData receives the item or null. A fetched item is tagged as Post, saved, then
 * read back before posting.
 */
package app.mycontent

import app.news.api.UserApiHolder
import request.CancellationCheck
import request.RequestPolicy
import com.talvodex.android.newstoday.model.ObjTypeEnum
import java.util.concurrent.CancellationException

internal class UgcFullContentLoader(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long,
) {
    suspend fun load() {
        // Use the stored copy when there is one, otherwise fetch it from the server
        var postNews = viewModel.newsRepository.getNewsById(newsId)
        if (postNews != null) {
            viewModel.selectedNewsLiveData.postValue(postNews)
        } else {
            viewModel.refreshLiveData.postValue(true)
            val client = UserApiHolder
            val flow = client.requestFlow {
                this@requestFlow.getUgcDetail(hashMapOf("news_id" to newsId.toString()))
            }
            // The checker answers true only for CancellationException, so the policy can separate
            // that case from other throwables.
            val requestPolicy = RequestPolicy(enableCancellationCheck = true, checker = object : CancellationCheck {
                override fun shouldCancel(e: Throwable): Boolean {
                    return e is CancellationException
                }
            })
            // The first lambda resets the refresh flag and posts null; the trailing lambda handles
            // the response.
            client.execute(flow, requestPolicy, {
                viewModel.refreshLiveData.postValue(false)
                viewModel.selectedNewsLiveData.postValue(null)
            }) {
                viewModel.refreshLiveData.postValue(false)
                postNews = it.news
                if (postNews == null) {
                    viewModel.selectedNewsLiveData.postValue(null)
                } else {
                    postNews!!.objType = ObjTypeEnum.Post.type
                    viewModel.newsRepository.saveNews(postNews!!)

                    // Reloading by newsId after saveNews posts the stored copy, not the raw
                    // response, and null if the lookup finds nothing.
                    postNews = viewModel.newsRepository.getNewsById(postNews!!.newsId)
                    viewModel.selectedNewsLiveData.postValue(postNews)
                }
            }
        }
    }
}
