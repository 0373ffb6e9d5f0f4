package com.talvodex.android.newstoday.db

import org.robolectric.RuntimeEnvironment
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import app.news.repository.MediaNewsRemoteMediator
import app.news.repository.NewsRepository
import http.ApiException
import start.AppDriver
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opens the app's Room database the way the app does (Room finds NewsDb_Impl by name) and runs
 * the stored-news paths the repository uses against the real schema.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDbTest {

    private fun news(newsId: Long, title: String, type: String = "headlines"): News = News().apply {
        this.newsId = newsId
        this.title = title
        this.linkUrl = "https://example.org/$newsId"
        this.type = type
        this.newsType = "image"
        this.publishTime = newsId
    }

    @Test
    fun storesNewsAndReadsFeedsBack() = runBlocking {
        val db = NewsDb.getInstance(RuntimeEnvironment.getApplication())
        val dao = db.newsDao()

        dao.insertOrUpdate(news(101, "first"))
        dao.insertOrUpdate(news(102, "second"))
        assertEquals("first", dao.findNewsByDbId(101)?.title)
        assertNull(dao.findNewsByDbId(999))

        // A feed table lists its news in stored order; reading one takes it out of the unread list.
        db.headlinesNewsDao().insertAll(listOf(HeadlinesNews(102), HeadlinesNews(101)))
        assertEquals(listOf(102L, 101L), dao.getHeadlinesNews().map { it.newsId })
        dao.markNewsRead(102)
        assertEquals(listOf(101L), dao.getUnreadHeadlinesNews().map { it.newsId })

        // Continue reading: the list saved for news 101 continues after the position of 102.
        db.detailNewsReqDao().insertAll(listOf(
            DetailNewsReqRecord(102, 101, "headlines"),
            DetailNewsReqRecord(103, 101, "headlines"),
        ))
        dao.insertOrUpdate(news(103, "third"))
        val index = db.detailNewsReqDao().getOrderIndex(102, 101, "headlines")
        assertNotNull(index)
        assertEquals(listOf(103L), dao.getNextNews(101, "headlines", index!!).map { it.newsId })

        dao.deleteNewsById(103)
        assertNull(dao.findNewsByDbId(103))
    }

    private fun pages(size: Int) = PagingState<Int, News>(emptyList(), null, PagingConfig(pageSize = size), 0)

    /** A publisher's news comes page by page into the database; the second page goes on after the first. */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun secondPageOfAPublisherContinuesTheFirst() = runBlocking {
        AppDriver.startServer()
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        val mediator = MediaNewsRemoteMediator(repository, 1)
        val stored = { runBlocking { repository.db.newsDao().loadMediaNewsPage(1, 50, 0).map { it.newsId } } }

        val first = mediator.load(LoadType.REFRESH, pages(5)) as MediatorResult.Success
        assertEquals(false, first.endOfPaginationReached)
        val firstPage = stored()
        assertEquals(5, firstPage.size)

        mediator.load(LoadType.APPEND, pages(5)) as MediatorResult.Success
        val both = stored()
        assertEquals(10, both.toSet().size)
        assertEquals(firstPage, both.take(5))
    }

    /** An error code from the server reaches the caller as the app's ApiException, and nothing is stored. */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun serverErrorCodeReachesTheCallerAsTheAppsError() = runBlocking {
        AppDriver.startServer()
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        val result = MediaNewsRemoteMediator(repository, 987654).load(LoadType.REFRESH, pages(5))

        val error = (result as MediatorResult.Error).throwable
        assertTrue(error is ApiException)
        assertNotEquals(0, (error as ApiException).code)
        assertTrue(repository.db.newsDao().loadMediaNewsPage(987654, 50, 0).isEmpty())
    }
}
