package com.talvodex.android.newstoday.db

import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules of NewsDao.insertOrUpdate when a stored story comes from the server again. */
@RunWith(RobolectricTestRunner::class)
class NewsDaoTest {

    private fun news(newsId: Long, title: String, publishTime: Long = 1000): News = News().apply {
        this.newsId = newsId
        this.title = title
        this.linkUrl = "https://example.org/$newsId"
        this.type = "foryou"
        this.newsType = "image"
        this.publishTime = publishTime
    }

    /** An update takes the new content, keeps the reader's read and like flags, and lowers no counter. */
    @Test
    fun updateKeepsReaderStateAndNeverLowersCounters() = runBlocking {
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao()
        dao.insertOrUpdate(news(301, "first version").apply { readCount = 12; shareCount = 7; likeCount = 4 })
        dao.markNewsRead(301)
        dao.updateNewsScores(301, 5, 1, 7, 12)

        dao.insertOrUpdate(news(301, "second version").apply { readCount = 3; shareCount = 9; likeCount = 2 })

        val row = dao.findNewsByDbId(301)!!
        assertEquals("second version", row.title)
        assertEquals(1, row.isRead)
        assertEquals(1, row.isLiked)
        assertEquals(12, row.readCount)
        assertEquals(9, row.shareCount)
        assertEquals(5, row.likeCount)
    }

    /**
     * A story under a new id with the same title is stored only when it is newer, with its covers;
     * the older one is then flagged as a duplicate.
     */
    @Test
    fun sameStoryUnderNewIdIsStoredOnlyWhenNewer() = runBlocking {
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao()
        dao.insertOrUpdate(news(401, "same story", publishTime = 2000))

        dao.insertOrUpdate(news(402, "same story", publishTime = 1000))
        assertNull(dao.findNewsByDbId(402))
        assertEquals(0, dao.findNewsByDbId(401)!!.duplicateShow)

        dao.insertOrUpdate(news(403, "same story", publishTime = 3000).apply { coverList = listOf("https://example.org/cover.png") })
        assertEquals("same story", dao.findNewsByDbId(403)?.title)
        assertEquals(listOf("https://example.org/cover.png"), dao.findNewsByDbId(403)!!.coverListFromJson)
        assertEquals(1, dao.findNewsByDbId(401)!!.duplicateShow)
    }
}
