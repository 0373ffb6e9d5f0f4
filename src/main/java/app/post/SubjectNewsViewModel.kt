/*
 * Loads a subject's user news page by page, writes each item to the local database, and posts the
 * whole accumulated list as NorPostItem models through newsLiveData. loadSubjectNews starts an IO
 * coroutine unless a load is still active or paging has ended. Each response then goes through
 * appendPage, which updates the paging token and appends new items to cachedNews. Because
 * cachedNews and nextToken persist across calls, every post contains all earlier pages.
 */
package app.post

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SubjectNewsViewModel : ViewModel() {
    private val logTag = "SubjectNewsViewModel"
    /**
     * Kept so that a second call made while a load is active returns at once.
     */
    private var loadJob: Job? = null
    private val dbLazy: Lazy<NewsDb> = lazy { NewsDb.getInstance(NewsApplication.getContext()) }
    val newsLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * This becomes false once a response arrives with an empty token, and from then on
     * loadSubjectNews does nothing.
     */
    private var hasMore: Boolean = true
    /**
     * Sent as the token for the next request; it is empty for the first page.
     */
    private var nextToken: String = ""
    private val cachedNews = arrayListOf<News>()

    private suspend fun appendPage(response: PageResponse<News>?) {
        val tmpModels = ArrayList<NewsModel>()
        // Building from the cache first means each post carries every page so far. For example, 20
        // cached items plus 10 new ones posts 30 models.
        cachedNews.forEach {
            tmpModels.add(NewsModel.NorPostItem(it))
        }
        // A null response reposts only the cache and leaves hasMore and nextToken unchanged.
        if (response == null) {
            newsLiveData.postValue(tmpModels)
            return
        }
        hasMore = if (TextUtils.isEmpty(response.token)) {
            false
        } else {
            nextToken = response.token
            true
        }
        if (response.list.isNullOrEmpty()) {
            newsLiveData.postValue(tmpModels)
            return
        }
        response.list.forEach { newsItem ->
            newsItem.resetNewsId()
            // Each item is written and then read back by newsId, so the cache holds the stored
            // row, and items not found are left out.
            dbLazy.value.newsDao().insertOrUpdate(newsItem)
            dbLazy.value.newsDao().findNewsByDbId(newsItem.newsId)?.let { queryBean ->
                queryBean.realPostContent
                cachedNews.add(queryBean)
                tmpModels.add(NewsModel.NorPostItem(queryBean))
            }
        }
        newsLiveData.postValue(tmpModels)
    }

    fun loadSubjectNews(subjectId: Long) {
        if (!hasMore) {
            return
        }
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val newsFlow = UserApiHolder.requestFlow {
                queryUgcBySubject(hashMapOf(
                    "token" to nextToken,
                    "subject_id" to subjectId.toString()))
            }.catch { e ->
                // request failures end the flow without emitting a page
                e.message
            }
            UserApiHolder.execute(newsFlow) { result: PageResponse<News>? ->
                appendPage(result)
            }
        }
    }
}
