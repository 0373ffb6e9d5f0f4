/*
 * Uses the same cache-then-network flow for a user post. The id is sent as news_id to the ugc
 * detail request, and a returned item is tagged as the Post type before being saved and re-read by
 * its own newsId. newsResult receives the cached or stored item, or null when the request fails or
 * returns no news.
 */
package app.mycontent

import request.RequestPolicy
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ObjTypeEnum
import java.util.concurrent.CancellationException

class UgcFullContentLoad(private val contentVM: UserContentViewModel, private val ugcId: Long) {
    suspend operator fun invoke() {
        val newsObj = contentVM.repository.getNewsById(ugcId)
        if (newsObj != null) {
            contentVM.newsResult.postValue(newsObj)
            return
        }

        contentVM.isLoading.postValue(true)
        UserApiHolder.execute(
            flow = UserApiHolder.requestFlow {
                // The id goes out as a string under the news_id key, as in the election request.
                val req = hashMapOf<String, Any>(
                    "news_id" to ugcId.toString(),
                )
                getUgcDetail(req)
            },
            policy = RequestPolicy(true) { it is CancellationException },
            onError = {
                contentVM.isLoading.postValue(false)
                contentVM.newsResult.postValue(null)
            },
            onSuccess = {
                contentVM.isLoading.postValue(false)
                if (it.news == null) {
                    contentVM.newsResult.postValue(null)
                    return@execute
                }
                it.news.objType = ObjTypeEnum.Post.type
                contentVM.repository.saveNews(it.news)
                val newNewsObj = contentVM.repository.getNewsById(it.news.newsId)
                contentVM.newsResult.postValue(newNewsObj)
            }
        )
    }
}
