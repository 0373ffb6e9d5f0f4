package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.ui.callbacks.FollowViewModel
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.network.req.RecommendMediaReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Publisher search, shared by the search screen and its publisher tab. keywordLiveData carries
 * the keyword the screen searches for; each loadFirstPage loads the next page of results into
 * mediaListLiveData (after refreshList, the first page again). An empty keyword is not sent.
 */
class MediaSearchViewModel : FollowViewModel() {

    val keywordLiveData = MutableLiveData<String?>()

    /** The keyword of the results shown. */
    val keywordInput = MutableLiveData<String?>()

    /** One page of results; null or empty when nothing (more) was found. */
    val mediaListLiveData = MutableLiveData<List<NewsMedia>?>()

    /** The outcome of a publisher recommendation sent from the empty-result form. */
    val followResultLiveData = MutableLiveData<Boolean?>()

    /** True while the page being loaded replaces the list rather than extending it. */
    @Volatile
    var isRefreshing = true

    @Volatile
    var isLoading = false

    private var page = 1
    private var hasMore = true

    fun search(keyword: String?) {
        keywordLiveData.value = keyword
    }

    /** The next load starts again at the first page. */
    fun refreshList() {
        page = 1
        hasMore = true
        isRefreshing = true
    }

    fun loadFirstPage() {
        val keyword = keywordInput.value?.trim() ?: ""
        if (keyword.isEmpty()) {
            mediaListLiveData.value = ArrayList()
            return
        }
        if (isLoading || !hasMore) return
        isLoading = true
        val requestPage = page
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            try {
                val params = HashMap<String, Any>()
                params["key_word"] = keyword
                params["page"] = requestPage
                params["size"] = PAGE_SIZE
                val resp = UserApiHolder.request { searchMedia(params).await() }.response
                val list = if (resp != null && resp.isCodeOk) resp.data?.list ?: ArrayList() else null
                if (list != null) {
                    // Stored so that a follow from the results is kept in news_media.
                    repository.cacheMediaSource(list)
                    page = requestPage + 1
                    hasMore = list.size >= PAGE_SIZE
                }
                mediaListLiveData.postValue(list)
            } finally {
                isLoading = false
            }
        }
    }

    fun toggleFollow(mediaId: Int, follow: Int, from: Int) {
        markMediaFollow(mediaId, follow, from)
    }

    /** Asks the server to add a publisher by the name the user typed. */
    fun onRecommendClick(recommendMedia: String) {
        if (recommendMedia.isBlank()) return
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val resp = UserApiHolder.request {
                recommendNewsMedia(RecommendMediaReq(recommendMedia.trim())).await()
            }.response
            followResultLiveData.postValue(resp != null && resp.isCodeOk)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
