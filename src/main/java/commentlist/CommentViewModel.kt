package commentlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import http.ApiResult

/**
 * Paging state and results of CommentListActivity's comment list. The activity sets page,
 * hasMore and isLoading before it sends a page request; the answer comes back here through
 * onCommentsLoaded and goes out as a [CommentLoadResult].
 */
class CommentViewModel : ViewModel() {

    /** The number of comments (with their replies) of the news shown. */
    val commentCount = MutableLiveData<Int>()

    /** Each answered page request. */
    val loadResult = MutableLiveData<CommentLoadResult>()

    @Volatile
    var isLoading = false
    var hasMore = true
    var page = 1

    private val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /**
     * Takes the answer to a page request: comments the reader hid are left out, a failed
     * load-more steps the page back so it is asked again, and a first page sets the count.
     */
    suspend fun onCommentsLoaded(
        refresh: Boolean,
        newsId: Long,
        result: ApiResult<BaseResponse<PageResponse<Comment>>>,
        params: HashMap<String, String>
    ) {
        val response = result.response
        val success = result.error == null && response != null && response.code == 0
        val page = if (success) response?.data else null
        val comments = ArrayList<Comment>()
        if (page != null) {
            val hidden = runCatching { repository.db.commentDao().getCommentsByNews(newsId) }
                .getOrDefault(emptyList())
                .filter { it.show == 0 }
                .map { it.recommendId }
                .toSet()
            page.list?.filterTo(comments) { it.id !in hidden }
            hasMore = !page.token.isNullOrEmpty()
        } else if (!refresh) {
            // The same page is asked again on the next scroll.
            this.page = (params["page_no"]?.toIntOrNull() ?: this.page) - 1
        }
        if (success && refresh) {
            val loaded = comments.size + comments.sumOf { it.replyCount }
            val stored = repository.getNewsByNewsId(newsId)?.commentCount ?: 0
            commentCount.postValue(if (hasMore) maxOf(stored, loaded) else loaded)
        }
        isLoading = false
        loadResult.postValue(CommentLoadResult(refresh, success, comments, hasMore))
    }

    /** Stores the comment count shown for the news. */
    suspend fun updateCommentCountInfo(objType: Int, newsId: Long, count: Int) {
        if (count < 0) return
        repository.updateNewsCommentCount(newsId, count)
    }
}

/** One answered page request: the comments to show and whether more pages follow. */
class CommentLoadResult(
    val refresh: Boolean,
    val success: Boolean,
    val comments: List<Comment>,
    val hasMore: Boolean
)
