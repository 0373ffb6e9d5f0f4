/*
 * Loads a full news item by id. A repository copy is posted directly; otherwise the full-content
 * request runs, and its news is prepared with detailNewsSetContent, saved and re-read. Errors and
 * an empty news field both clear isLoading and post null, so observers of newsResult see null for
 * any failed load.
 */
package app.mycontent

import request.RequestPolicy
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.FullNewsReq
import java.util.concurrent.CancellationException

class NewsFullContentLoad(private val contentVM: UserContentViewModel, private val newsId: Long) {
    suspend operator fun invoke() {
        val cacheNewsObj = contentVM.repository.getNewsById(newsId)
        if (cacheNewsObj != null) {
            contentVM.newsResult.postValue(cacheNewsObj)
            return
        }

        contentVM.isLoading.postValue(true)
        UserApiHolder.execute(
            flow = UserApiHolder.requestFlow {getNewsInfo(FullNewsReq(newsId))},
            policy = RequestPolicy(true) { it is CancellationException },
            onError = {
                contentVM.isLoading.postValue(false)
                contentVM.newsResult.postValue(null)
            },
            onSuccess = {
                contentVM.isLoading.postValue(false)
                if (it.news == null) {
                    contentVM.newsResult.postValue(null)
                    // Unlike the other loaders, the re-read after saving uses the requested newsId
                    // rather than the id carried in the response.
                    return@execute
                }
                it.news.detailNewsSetContent()
                contentVM.repository.saveNews(it.news)

                val newNewsObj = contentVM.repository.getNewsById(newsId)
                contentVM.newsResult.postValue(newNewsObj)
            }
        )
    }
}
