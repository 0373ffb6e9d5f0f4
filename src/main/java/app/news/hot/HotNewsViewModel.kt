/*
 * Loads pages of hot news from the remote API on the IO dispatcher, stores them through
 * NewsRepository, and posts the stored top-news list to topNewsLiveData. A refreshType of 0
 * restarts from the first page and replaces the stored top news. Any other value continues with
 * the token saved from the previous response. Failed requests and empty pages post an empty list.
 * Only one load runs at a time.
 */
package app.news.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.TopNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotNewsViewModel : ViewModel() {

    private val repository: NewsRepository
    val topNewsLiveData: MutableLiveData<List<News>> = MutableLiveData()
    private var loadJob: Job? = null
    private val pendingIds = ArrayList<Long>()
    private var nextToken = ""
    private var isFirstPage = true

    init {
        repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    }

    fun getTopNews(refreshType: Int) {
        // A call that arrives while an earlier load is still active is dropped, not queued.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            pendingIds.clear()

            // 0 loads from the first page, anything else continues with the saved token
            if (refreshType == 0) {
                nextToken = ""
                isFirstPage = true
            } else {
                // When no token is saved, this returns without posting anything, so observers get
                // no update.
                if (nextToken.isEmpty()) {
                    return@launch
                }
                isFirstPage = false
            }

            val (response, error) = UserApiHolder.request { api ->
                val params = HashMap<String, Any>()
                params["token"] = nextToken
                params["scene"] = 0
                api.getHotNews(params)
            }
            // On failure nextToken keeps its previous value, so a later continue call asks for the
            // same page again.
            if (error != null || response == null) {
                topNewsLiveData.postValue(ArrayList())
                return@launch
            }

            val newsList = response.data?.list
            // The token is stored before the empty check, so an empty page that carries no token
            // ends paging.
            nextToken = response.data?.token ?: ""
            if (newsList == null || newsList.isEmpty()) {
                topNewsLiveData.postValue(ArrayList())
                return@launch
            }

            // Old top news is cleared only after a non-empty first page arrives, so a failed
            // refresh leaves the previous rows in place.
            if (refreshType == 0) {
                repository.clearTopNews()
            }
            // Ids are reset before the TopNews rows and saved news are built from them, so both
            // use the same newsId values.
            newsList.forEach { news ->
                news.resetNewsId()
            }

            repository.upsertTopNews(newsList.map {
                TopNews(it.newsId)
            })
            newsList.map { news ->
                news.newsType = news.mediaId.toString()
                news.type = "top"
                repository.saveNews(news)
            }

            // The result is read back from the database instead of posting newsList directly.
            topNewsLiveData.postValue(repository.db.newsDao().getTopNewsList())
        }
    }
}
