/*
 * Drives the search screen under Robolectric against the news server from AppDriver.startServer.
 * Each test has a plain host activity call SearchActivity.start, then builds SearchActivity from
 * the intent the shadow application recorded. Results arrive asynchronously, so every check polls
 * with idleUntil and reads either the adapter's current list or the rows drawnRows finds drawn.
 */
package com.talvodex.android.newstoday.ui.news.search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.search.MediaSearchFragment
import app.search.MediaSearchViewModel
import app.search.SearchContentFragment
import app.search.SearchViewModel
import app.splash.SplashViewModel
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.news.hot.HotNewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.drawnRows
import start.idleUntil

/** Searching news and publishers from the search screen, as the daily tab opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun wordFindsExactlyItsNewsAndANameFindsThePublisher() {
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })

        // "airport" is in the sample data of two stories only.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchActivity.start(host, 1, "airport")
        // nextStartedActivity hands over the intent that start queued and removes it from the
        // shadow's queue, so that intent can be read only once.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // This is a lambda, not a value: the fragment is looked up again on each poll and is null
        // until it is attached.
        val content = { screen.supportFragmentManager.fragments.filterIsInstance<SearchContentFragment>().firstOrNull() }
        // Only CommonNewsItem rows count, collected as a set of ids, so row order and any other
        // row types do not affect the check.
        val found = { content()?.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }.toSet() }
        assertTrue(idleUntil { found().isNotEmpty() })
        assertEquals(setOf(1007L, 1077L), found())
        // Both stories are drawn as rows with their titles.
        val titles = content()!!.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title!! }
        // Each title must occur as a substring of some drawn row, so the adapter holding the
        // stories is not enough to pass.
        assertTrue(idleUntil { titles.all { t -> content()!!.binding!!.recyclerView.drawnRows().any { t in it } } })

        // A publisher's name finds it on the publishers tab.
        val media = ViewModelProvider(screen)[MediaSearchViewModel::class.java]
        screen.binding.etKey.setText("Metro Wire")
        screen.binding.actionSearch.performClick()
        screen.binding.pager.currentItem = 1
        // The view model's list is waited on first and the drawn rows second, because rows can
        // only be drawn after the list is posted.
        assertTrue(idleUntil { media.mediaListLiveData.value.orEmpty().any { it.mediaId == 2 } })
        // single() fails if no MediaSearchFragment or more than one is attached.
        val publishers = { screen.supportFragmentManager.fragments.filterIsInstance<MediaSearchFragment>().single().binding!!.recyclerView }
        assertTrue(idleUntil { publishers().drawnRows().any { "Metro Wire" in it } })

        // A blank query is not sent.
        screen.binding.etKey.setText("  ")
        screen.binding.actionSearch.performClick()
        // The keyword still holds the last real query, which shows that the whitespace-only text
        // was not submitted.
        assertEquals("Metro Wire", ViewModelProvider(screen)[SearchViewModel::class.java].keywordData.value)
    }

    /** Opened with no word, search lists the hottest news; its "Top news" row opens the hot news screen, which lists them. */
    @Test
    fun topNewsRowOpensTheHotNewsList() {
        AppDriver.startServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchActivity.start(host, 1, null)
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<SearchContentFragment>().single().binding!!.recyclerView }
        val topNews = app.getString(com.talvodex.android.newstoday.R.string.App_Top_News)
        assertTrue(idleUntil { list().drawnRows().size > 1 })
        // The "Top news" row ends the list: scrolled to, it is drawn.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        assertTrue(idleUntil { topNews in list().drawnRows() })
        (0 until list().childCount).map { list().getChildAt(it) }
            .single { it is android.widget.TextView && it.text.toString() == topNews }.performClick()

        // Clicking the row only queued an intent; building HotNewsActivity from that intent plays
        // the system's part.
        val hot = Robolectric.buildActivity(HotNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = { (hot.binding as databinding.ActivityHotNewsBinding).rvHotNews.drawnRows() }
        // Titles come from the search view model's state, with null titles dropped; only the first
        // of them is checked on the hot list.
        val hottest = ViewModelProvider(screen)[SearchViewModel::class.java].stateData.value!!.items
            .filterIsInstance<NewsModel.CommonNewsItem>().mapNotNull { it.news.title }
        assertTrue(idleUntil { rows().any { hottest.first() in it } })
    }
}
