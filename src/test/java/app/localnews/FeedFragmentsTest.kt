package app.localnews

import app.ads.DeepLinkHandler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.city.NewsFeedAdapter
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsModel
import eventbus.postEvent
import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.network.req.FollowMediaReq
import com.talvodex.android.newstoday.network.req.SequenceFollowReq
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import start.idleUntil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home feeds against the news server stand-in: a feed shows the server's news, a scroll to its
 * end loads the next page, pull to refresh loads the first page again, and news the reader is not
 * interested in leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            FeedTestServer.start()
        }
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun newsIds(adapter: NewsFeedAdapter?) =
        adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }

    @Test
    fun forYouPagesRefreshesAndDropsNotInterestedNews() {
        val fragment = ForYouFragment()
        host(fragment)
        val adapter = { fragment.binding?.list?.adapter as NewsFeedAdapter? }
        assertTrue(idleUntil { newsIds(adapter()).isNotEmpty() })
        val firstPage = newsIds(adapter())

        // The list's end: the next page is added below the first.
        ImpressionCallback(fragment).invoke()
        assertTrue(idleUntil { newsIds(adapter()).size > firstPage.size })
        assertEquals(firstPage, newsIds(adapter()).take(firstPage.size))

        // Pull to refresh: one first page again (its order follows what the shared server holds by then).
        DeepLinkHandler(fragment).onRefresh()
        assertTrue(idleUntil { newsIds(adapter()).size == firstPage.size })

        // Not interested: the news leaves the list.
        val gone = newsIds(adapter()).first()
        postEvent(NoInterestedEvent(gone))
        assertTrue(idleUntil { gone !in newsIds(adapter()) })
    }

    @Test
    fun todayShowsTheDaysNews() {
        val fragment = TodayNewsFragment()
        host(fragment)
        assertTrue(idleUntil { newsIds(fragment.adapter).isNotEmpty() })
        assertFalse(fragment.binding?.swipeRefresh?.isRefreshing ?: true)

        // With large pictures chosen, a story with two covers shows them as two tiles in place of
        // its single picture; a hint line above the news shows its text.
        com.talvodex.android.newstoday.NewsApplication.setBrowserMode(0)
        val picture = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARGDiPwMAHfAD/aAzCYkAAAAASUVORK5CYII="
        val story = com.talvodex.android.newstoday.model.News().apply {
            newsId = 77; title = "Two covers"; imgUrl = picture; coverList = arrayListOf(picture, picture)
        }
        fragment.adapter!!.submitList(listOf(NewsModel.HintHeadItem("Picked for you"), NewsModel.CommonNewsItem(story)))
        fun pictures(view: android.view.View): Int = when {
            !view.isShown || view.width == 0 || view.height == 0 -> 0
            view is android.widget.ImageView -> if (view is com.google.android.material.imageview.ShapeableImageView) 1 else 0
            view is android.view.ViewGroup -> (0 until view.childCount).sumOf { pictures(view.getChildAt(it)) }
            else -> 0
        }
        val list = fragment.binding!!.list
        assertTrue(idleUntil { list.childCount == 2 && start.shownTexts(list.getChildAt(1)).contains("Two covers") })
        assertEquals(listOf("Picked for you"), start.shownTexts(list.getChildAt(0)))
        assertEquals(2, pictures(list.getChildAt(1)))
        com.talvodex.android.newstoday.NewsApplication.setBrowserMode(1)
    }

    private fun signInAsGuest() {
        val splash = app.splash.SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
    }

    @Test
    fun followingEmptyShowsRecommendationsAndFollowingFillsIt() {
        signInAsGuest()
        val fragment = app.follow2.FollowFragment()
        host(fragment)
        // Nothing followed: the empty page recommends sources.
        val recommended = { (fragment.emptyBinding?.recommendFollow?.adapter as app.city.RecommendMediaAdapter?)?.items.orEmpty() }
        assertTrue(idleUntil { recommended().isNotEmpty() })
        assertTrue(newsIds(fragment.adapter).isEmpty())

        // Following a recommended source fills the feed with its news.
        val media = recommended().first()
        fragment.viewModel.markMediaFollow(media.mediaId, media.follow, 4)
        assertTrue(idleUntil { newsIds(fragment.adapter).isNotEmpty() })
        assertTrue(fragment.adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().all { it.news.mediaId == media.mediaId })
    }

    @Test
    fun localShowsTheStoredCitysNews() {
        app.location.CityLocator.saveCurrentCity(
            true,
            com.talvodex.android.newstoday.model.City(cityName = "Seattle", serviceCityId = "1840021117"),
            false
        )
        val fragment = LocalNewsFragment()
        host(fragment)
        assertTrue(idleUntil { newsIds(fragment.adapter).isNotEmpty() })
    }

    @Test
    fun categoryFeedShowsItsNews() {
        val fragment = PreferenceNewsFragment()
        fragment.category = com.talvodex.android.newstoday.network.rsp.NewsCategory(802, 0, ArrayList(), 0)
        host(fragment)
        assertTrue(idleUntil { newsIds(fragment.adapter).isNotEmpty() })
    }

    @Test
    fun historyDayShowsThatDaysNews() {
        val day = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_MONTH, -1)
            set(java.util.Calendar.HOUR_OF_DAY, 0)
        }.timeInMillis
        val fragment = NorDailyFragment().apply {
            arguments = android.os.Bundle().apply {
                putLong("ex_daily_time", day)
                putInt("ex_daily_index", 1)
            }
        }
        host(fragment)
        assertTrue(idleUntil { newsIds(fragment.newsAdapter).isNotEmpty() })
    }

    /** A like made elsewhere (the bus event) reaches the feed row of that news. */
    @Test
    fun likeEventUpdatesTheRowsLikeCount() {
        val fragment = ForYouFragment()
        host(fragment)
        val adapter = { fragment.binding?.list?.adapter as NewsFeedAdapter? }
        assertTrue(idleUntil { newsIds(adapter()).isNotEmpty() })
        val row = { adapter()!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().first().news }
        val liked = com.talvodex.android.newstoday.model.News().apply {
            newsId = row().newsId
            isLiked = 1
            likeCount = row().likeCount + 7
            shareCount = row().shareCount
        }
        postEvent(com.talvodex.android.newstoday.core.eventbus.LikeShareEvent(liked))
        assertTrue(idleUntil { row().likeCount == liked.likeCount && row().isLiked == 1 })
    }

    /**
     * Following one small publisher gives one page, whose answer says nothing follows: the list's
     * end asks for nothing more, even when the server has more for the reader by then.
     */
    @Test
    fun followingStopsPagingWhenTheServerHasNoNextPage() {
        signInAsGuest()
        val api = app.news.api.UserApiHolder
        runBlocking {
            api.request { getFollowListBySequence(SequenceFollowReq()) }.response?.data?.list.orEmpty()
                .forEach { media -> api.request { unfollowMedia(FollowMediaReq(media.mediaId)).await() } }
            api.request { followMedia(FollowMediaReq(4)).await() }
        }
        val fragment = app.follow2.FollowFragment()
        host(fragment)
        val jobs = fragment.viewModel.viewModelScope.coroutineContext[Job]!!
        val settled = { jobs.children.none { it.isActive } && !fragment.viewModel.isLoading }
        assertTrue(idleUntil { newsIds(fragment.adapter).isNotEmpty() && settled() })
        val firstPage = newsIds(fragment.adapter)

        runBlocking { api.request { followMedia(FollowMediaReq(5)).await() } }
        app.follow2.PresenterCallAction(fragment).invoke()
        assertTrue(idleUntil { settled() })
        assertEquals(firstPage, newsIds(fragment.adapter))
    }

    /**
     * The Local feed of a city the server has no news for shows the choose-city view, whose tap
     * opens the city choice. (With no city stored at all the country's default city is used.)
     */
    @Test
    fun localWithoutNewsForTheCityAsksToChooseOne() {
        app.location.CityLocator.saveCurrentCity(
            true,
            com.talvodex.android.newstoday.model.City(cityName = "Nowhere", serviceCityId = "1"),
            false
        )
        val fragment = LocalNewsFragment()
        host(fragment)
        assertTrue(idleUntil { fragment.errorView?.visibility == android.view.View.VISIBLE })
        assertTrue(newsIds(fragment.adapter).isEmpty())
        fragment.errorView!!.findViewById<android.view.View>(com.talvodex.android.newstoday.R.id.action_change_location)!!.performClick()
        val next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.talvodex.android.newstoday.ui.settings.LocationActivity::class.java.name, next.component?.className)
    }
}
