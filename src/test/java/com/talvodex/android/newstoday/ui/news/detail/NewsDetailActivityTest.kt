package com.talvodex.android.newstoday.ui.news.detail

import androidx.fragment.app.FragmentActivity
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ParagraphModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.idleUntil

/** Reading an article: a feed row opens the detail page, which loads the story from the server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    @Before
    fun setUp() {
        AppDriver.startServer()
    }

    @Test
    fun openedNewsShowsItsStory() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailLauncher.openNewsByType(host, News().apply { newsId = 1001; type = "foryou" })
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val rows = { (page.detailFragment as NewsContentFragment?)?.adapter?.currentList.orEmpty() }

        assertTrue(idleUntil { rows().any { it is ParagraphModel.NewsLastParagraph } })
        val first = rows().filterIsInstance<ParagraphModel.FirstParagraph>().single()
        assertEquals("Commuter rail line adds late-night trains after rider survey", first.news.title)
    }
}
