package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.SearchNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * News search. keywordData carries the keyword the screen asks for; search answers through
 * stateData. A keyword is searched on the server page by page, and the results are kept as
 * news of type "search" with their search_news rows (the keyword is loadKey, which continue
 * reading from a result reads by). An empty keyword is not sent: it lists the hottest news
 * instead, ending with a "view all" entry (newsId 0).
 */
class SearchViewModel : ViewModel() {

    /** One answer of search: the items, whether they extend the list, and what is left. */
    class PageState(
        val keyword: String,
        val items: List<NewsModel>,
        val append: Boolean,
        val hasMore: Boolean,
        val error: Throwable?
    )

    private val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    val keywordData = MutableLiveData<String?>()

    val stateData = MutableLiveData<PageState>()

    /** The keyword of the results shown. */
    var loadKey = ""

    private var token = ""
    private var hasMore = false
    private var job: Job? = null

    /** Searches k from its first page, or, with loadMore, the next page of the current keyword. */
    fun search(k: String, loadMore: Boolean = false) {
        val keyword = k.trim()
        if (loadMore && (keyword != loadKey || !hasMore || job?.isActive == true)) return
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            if (keyword.isEmpty()) {
                loadHottest()
            } else {
                loadPage(keyword, if (loadMore) token else "")
            }
        }
    }

    private suspend fun loadPage(keyword: String, pageToken: String) {
        val params = HashMap<String, Any>()
        params["key_word"] = keyword
        params["token"] = pageToken
        val result = UserApiHolder.request { searchNews(params).await() }
        val resp = result.response
        if (resp == null || !resp.isCodeOk) {
            stateData.postValue(PageState(keyword, ArrayList(), pageToken.isNotEmpty(), hasMore, result.error ?: IllegalStateException(resp?.message)))
            return
        }
        val list: List<News> = resp.data?.list ?: ArrayList()
        list.forEach { news ->
            news.type = "search"
            news.newsType = news.mediaId.toString()
            repository.saveNews(news)
        }
        repository.insertSearch(list.map { SearchNews(it.newsId, keyword, it.linkUrl ?: "") })
        loadKey = keyword
        token = resp.data?.token ?: ""
        hasMore = token.isNotEmpty()
        stateData.postValue(PageState(keyword, list.map { NewsModel.CommonNewsItem(it) }, pageToken.isNotEmpty(), hasMore, null))
    }

    private suspend fun loadHottest() {
        val result = UserApiHolder.request { getHotNews(hashMapOf("token" to "", "scene" to 0)) }
        val resp = result.response
        if (resp == null || !resp.isCodeOk) {
            stateData.postValue(PageState("", ArrayList(), false, false, result.error ?: IllegalStateException(resp?.message)))
            return
        }
        val items = ArrayList<NewsModel>()
        resp.data?.list?.take(HOTTEST_COUNT)?.forEach { items.add(NewsModel.CommonNewsItem(it)) }
        if (items.isNotEmpty()) {
            // newsId 0 is the entry that opens the whole hot list.
            items.add(NewsModel.CommonNewsItem(News()))
        }
        loadKey = ""
        hasMore = false
        stateData.postValue(PageState("", items, false, false, null))
    }

    companion object {
        const val HOTTEST_COUNT = 5
    }
}
