package com.talvodex.android.newstoday.ui.news.search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.search.MediaSearchViewModel
import app.search.SearchContentFragment
import app.search.SearchViewModel
import app.splash.SplashViewModel
import com.talvodex.android.newstoday.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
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
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val content = { screen.supportFragmentManager.fragments.filterIsInstance<SearchContentFragment>().firstOrNull() }
        val found = { content()?.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }.toSet() }
        assertTrue(idleUntil { found().isNotEmpty() })
        assertEquals(setOf(1007L, 1077L), found())

        // A publisher's name finds it on the publishers tab.
        val media = ViewModelProvider(screen)[MediaSearchViewModel::class.java]
        screen.binding.etKey.setText("Metro Wire")
        screen.binding.actionSearch.performClick()
        screen.binding.pager.currentItem = 1
        assertTrue(idleUntil { media.mediaListLiveData.value.orEmpty().any { it.mediaId == 2 } })

        // A blank query is not sent.
        screen.binding.etKey.setText("  ")
        screen.binding.actionSearch.performClick()
        assertEquals("Metro Wire", ViewModelProvider(screen)[SearchViewModel::class.java].keywordData.value)
    }
}
