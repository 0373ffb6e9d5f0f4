package com.talvodex.android.newstoday.db

import org.robolectric.RuntimeEnvironment
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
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
}
