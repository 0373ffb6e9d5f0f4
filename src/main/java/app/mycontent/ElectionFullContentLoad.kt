/*
 * Resolves an election item by id into contentVM.newsResult. A repository hit is posted at once;
 * otherwise an election detail request goes through UserApiHolder, and its item is tagged, saved
 * and re-read before posting. isLoading is raised only on the network path and cleared in both
 * callbacks, and a failed or empty response posts null.
 */
package app.mycontent

import request.RequestPolicy
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ObjTypeEnum
import java.util.concurrent.CancellationException

class ElectionFullContentLoad(private val contentVM: UserContentViewModel, private val newsId: Long) {
    suspend operator fun invoke() {
        // A cache hit returns without touching isLoading.
        val news = contentVM.repository.getNewsById(newsId)
        if (news != null) {
            contentVM.newsResult.postValue(news)
            return
        }

        contentVM.isLoading.postValue(true)
        UserApiHolder.execute(
            flow = UserApiHolder.requestFlow {
                val req = hashMapOf<String, Any>(
                    "news_id" to newsId.toString(),
                )
                getElectionDetail(req)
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
                    // A present item is marked as the Discuss type, saved, then re-read by its own
                    // newsId, so the posted value is the stored copy.
                    return@execute
                }
                it.news.objType = ObjTypeEnum.Discuss.type
                contentVM.repository.saveNews(it.news)
                val newNewsObj = contentVM.repository.getNewsById(it.news.newsId)
                contentVM.newsResult.postValue(newNewsObj)
            }
        )
    }
}
