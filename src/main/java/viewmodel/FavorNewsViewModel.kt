package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.FavorNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.PageReq
import favor.FavorNewsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The reader's saved news, page by page from the server. Each story is kept in the news table as
 * a "favor" row, so the detail page can open it by its row id. A removal takes the story off the
 * list at once and, when asked, tells the server (FavorNewsJob).
 */
class FavorNewsViewModel : ViewModel() {

    val database: NewsDb = NewsDb.getInstance(NewsApplication.getContext())

    private val repository = NewsRepository(database)

    /** The rows shown; null when the first page could not be loaded. */
    val newsList = MutableLiveData<List<FavorNews>?>()

    private val items = ArrayList<FavorNews>()
    private var nextPage = 1
    private var hasMore = true
    private var loadJob: Job? = null

    /** Loads the first page again (isRefresh) or the page after the last one loaded. */
    fun loadNews(isRefresh: Boolean) {
        if (!isRefresh && (!hasMore || loadJob?.isActive == true)) {
            return
        }
        loadJob?.cancel()
        val page = if (isRefresh) 1 else nextPage
        loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { getCollectionList(PageReq(page, PAGE_SIZE)) },
                onError = {
                    newsList.postValue(if (isRefresh) null else synchronized(items) { ArrayList(items) })
                }
            ) { rsp ->
                val list = rsp.list ?: emptyList()
                val rows = list.map { news ->
                    news.type = TYPE_FAVOR
                    repository.saveNews(news)
                    repository.getNewsByNewsId(news.newsId)?.let { news.id = it.id }
                    FavorNews.Item(news)
                }
                hasMore = list.size >= PAGE_SIZE
                nextPage = page + 1
                val shown = synchronized(items) {
                    if (isRefresh) {
                        items.clear()
                    }
                    rows.forEach { row ->
                        if (items.none { it is FavorNews.Item && it.news.newsId == row.news.newsId }) {
                            items.add(row)
                        }
                    }
                    ArrayList(items)
                }
                newsList.postValue(shown)
            }
        }
    }

    /**
     * Takes news off the list; with isToServer the removal is also sent, in scope when given and
     * otherwise in this model's scope. Returns the sending job, or null when nothing is sent.
     */
    fun revokeNewsFavorState(news: News?, isToServer: Boolean, scope: CoroutineScope?): Job? {
        if (news == null) {
            return null
        }
        val shown = synchronized(items) {
            items.removeAll { it is FavorNews.Item && it.news.newsId == news.newsId }
            ArrayList(items)
        }
        newsList.postValue(shown)
        if (!isToServer) {
            return null
        }
        return (scope ?: viewModelScope).launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            FavorNewsJob(true, news, this@FavorNewsViewModel).run()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val TYPE_FAVOR = "favor"
    }
}
