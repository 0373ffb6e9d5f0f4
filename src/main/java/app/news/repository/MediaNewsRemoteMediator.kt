package app.news.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.MediaNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.NewsMediaPageReq
import http.ApiException

/**
 * Fetches a publisher's news page by page from the server into the database (news rows and their
 * media_news entries), which MediaNewsSourceFactory's source reads. A refresh starts again at the
 * first page and drops the entries stored before.
 */
@OptIn(ExperimentalPagingApi::class)
class MediaNewsRemoteMediator(
    private val repository: NewsRepository,
    private val mediaId: Int
) : RemoteMediator<Int, News>() {

    /** The server page the next append asks for. */
    private var nextPage = 1

    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, News>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPage
        }
        val size = state.config.pageSize
        val result = UserApiHolder.request { getNewsMediaPage(NewsMediaPageReq(mediaId, page, size)) }
        val resp = result.response ?: return MediatorResult.Error(result.error ?: IllegalStateException("no response"))
        if (!resp.isCodeOk) {
            return MediatorResult.Error(ApiException(resp.code, resp.message))
        }
        val list: List<News> = resp.data?.list ?: ArrayList()
        val db = repository.db
        if (loadType == LoadType.REFRESH) {
            db.mediaNewsDao().deleteOlder(mediaId)
        }
        list.forEach { news ->
            news.type = "media"
            news.newsType = mediaId.toString()
            db.newsDao().insertOrUpdate(news)
        }
        db.mediaNewsDao().insertAll(list.map { MediaNews(it.newsId, mediaId) })
        nextPage = page + 1
        return MediatorResult.Success(endOfPaginationReached = list.size < size)
    }
}
