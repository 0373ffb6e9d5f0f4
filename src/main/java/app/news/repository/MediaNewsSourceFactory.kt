package app.news.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Makes the paging source of a publisher's stored news (media_news joined with news, newest
 * first). Each source pages by row offset and invalidates itself when media_news changes, so the
 * pages MediaNewsRemoteMediator writes show up.
 */
class MediaNewsSourceFactory(
    private val repository: NewsRepository,
    private val mediaId: Int
) : () -> PagingSource<Int, News> {

    override fun invoke(): PagingSource<Int, News> = MediaNewsPagingSource(repository, mediaId)

    private class MediaNewsPagingSource(
        private val repository: NewsRepository,
        private val mediaId: Int
    ) : PagingSource<Int, News>() {

        private val observer = object : InvalidationTracker.Observer(arrayOf("media_news")) {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }

        private val registered = AtomicBoolean(false)

        init {
            registerInvalidatedCallback {
                if (registered.get()) {
                    repository.db.invalidationTracker.removeObserver(observer)
                }
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, News> {
            // The observer is added on first load, off the main thread (adding it syncs the
            // database's triggers).
            if (registered.compareAndSet(false, true)) {
                withContext(Dispatchers.IO) { repository.db.invalidationTracker.addObserver(observer) }
            }
            val offset = params.key ?: 0
            // A prepend asks for the rows just before offset.
            val start = if (params is LoadParams.Prepend) maxOf(0, offset - params.loadSize) else offset
            val limit = if (params is LoadParams.Prepend) offset - start else params.loadSize
            return try {
                val list = repository.db.newsDao().loadMediaNewsPage(mediaId, limit, start)
                LoadResult.Page(
                    data = list,
                    prevKey = if (start == 0) null else start,
                    nextKey = if (list.size < limit) null else start + list.size
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, News>): Int? {
            val anchor = state.anchorPosition ?: return null
            return maxOf(0, anchor - state.config.initialLoadSize / 2)
        }
    }
}
