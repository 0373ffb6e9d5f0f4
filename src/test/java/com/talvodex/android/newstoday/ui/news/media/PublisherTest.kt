/*
 * Robolectric tests for following publishers. Before each test, setup starts the AppDriver server,
 * loads a user through SplashViewModel and syncs the publishers into the database. Tests open the
 * publisher page, the followed list and the discovery screen, tap follow controls on rows laid out
 * at a fixed size, and read state from adapters, FollowViewModel's followResult and the
 * NewsRepository database. Most tests call unfollow first, so the publisher starts out unfollowed
 * whatever earlier tests did on the shared server.
 */
package com.talvodex.android.newstoday.ui.news.media

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.FollowViewModel
import app.news.repository.NewsRepository
import app.news.repository.syncMediaSources
import app.splash.SplashViewModel
import com.talvodex.android.newstoday.db.NewsDb
import kotlinx.coroutines.runBlocking
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.ui.me.follow.FollowedMediaActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.model.NewsMedia
import kotlinx.coroutines.Job
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.idleUntil

/** A publisher's page, following it from there, the followed list and the discovery screen. */
@RunWith(RobolectricTestRunner::class)
class PublisherTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
        // As at every start of the app: the publishers and their categories are loaded.
        runBlocking { NewsRepository(NewsDb.getInstance(app)).syncMediaSources() }
    }

    /** Unfollows through the app's own follow code (server and local state). */
    private fun unfollow(mediaId: Int) {
        val follow = FollowViewModel()
        // The second argument is 1 here, while the tests below pass 0 to follow.
        follow.markMediaFollow(mediaId, 1, 0)
        assertTrue(idleUntil { follow.followResult.value == true })
    }

    private fun <T : Activity> started(cls: Class<T>): T {
        // Takes the next intent queued on the application's shadow, checks its target and builds
        // that activity from it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        // Laying out at 1080 by 1920 creates view holders without a window. The !! fails if the
        // position is not among the laid-out rows.
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the ids of followed publishers, skipping category rows.
     */
    private fun FollowedMediaActivity.followed(): List<Int> =
        (binding.rlFollow.adapter as app.feed.FollowedMediaAdapter).mediaList
            .filterIsInstance<FollowedMedia.MediaItem>().map { it.newsMedia.mediaId }

    @Test
    fun pageListsThePublishersNewsAndFollowingItThereShowsItInTheFollowedList() {
        val mediaId = 1
        // Unfollowing first is what lets the header start with follow 0.
        unfollow(mediaId)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MediaDetailActivity.start(host, mediaId, "Capital Daily Ledger", null, null)
        val page = started(MediaDetailActivity::class.java)
        // The snapshot of the paging adapter's loaded items is filtered to news rows.
        val news = { page.mAdapter.snapshot().filterIsInstance<MediaDetailModel.MediaNewsItem>().map { it.news } }
        assertTrue(idleUntil { news().isNotEmpty() })
        assertTrue(news().all { it.mediaId == mediaId })
        // Showing the first page's rows asks for the next page.
        val first = news().size
        // Laying out and binding the first rows triggers the request for the next page.
        page.binding.rvList.row(0)
        assertTrue(idleUntil { news().size > first })

        // Follow from the page's header: the header says so and the followed list shows it.
        val header = { page.mAdapter.snapshot().filterIsInstance<MediaDetailModel.MediaHeaderItem>().firstOrNull()?.newsMedia }
        assertEquals(0, header()!!.follow)
        // The follow button sits in the header, which is row 0.
        page.binding.rvList.row(0).findViewById<View>(R.id.lly_follow)!!.performClick()
        assertTrue(idleUntil { header()?.follow == 1 })
        val followed = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        assertTrue(idleUntil { mediaId in followed.followed() })

        // Unfollow from the followed list: gone when the list is opened again.
        val row = (followed.binding.rlFollow.adapter as app.feed.FollowedMediaAdapter).mediaList
            .indexOfFirst { it is FollowedMedia.MediaItem && it.newsMedia.mediaId == mediaId }
        followed.binding.rlFollow.row(row).findViewById<View>(R.id.tv_follow)!!.performClick()
        // Both conditions are awaited, so the list is not reopened while the unfollow is still in
        // progress.
        assertTrue(idleUntil { !followed.binding.swipeRefresh.isRefreshing && followed.viewModel.followResult.value == true })
        // A new activity loads the list again from scratch.
        val again = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        assertTrue(idleUntil { !again.binding.swipeRefresh.isRefreshing })
        assertTrue(mediaId !in again.followed())
    }

    @Test
    fun discoveryListsPublishersByCategoryAndFollowsOne() {
        val mediaId = 7
        unfollow(mediaId)
        val followed = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        assertTrue(idleUntil { !followed.binding.swipeRefresh.isRefreshing })
        followed.binding.actionMore.performClick()
        val discovery = started(DiscoveryMediaActivity::class.java)
        val items = { (discovery.binding.rlFollow.adapter as app.feed.FollowedMediaAdapter).mediaList.toList() }
        assertTrue(idleUntil { items().any { it is FollowedMedia.MediaItem && it.newsMedia.mediaId == mediaId } })
        // The list starts with a category row before any publisher.
        assertTrue(items().first() is FollowedMedia.MediaCategory)

        val row = items().indexOfFirst { it is FollowedMedia.MediaItem && it.newsMedia.mediaId == mediaId }
        // The name ends before the Follow button starts (they do not overlap).
        assertTrue(discovery.binding.rlFollow.row(row).let { it.findViewById<View>(R.id.tv_media)!!.right <= it.findViewById<View>(R.id.tv_follow)!!.left })
        discovery.binding.rlFollow.row(row).findViewById<View>(R.id.tv_follow)!!.performClick()
        // The item at the same index must show the follow once it is done.
        assertTrue(idleUntil { (items()[row] as FollowedMedia.MediaItem).newsMedia.follow == 1 })
        val list = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        assertTrue(idleUntil { mediaId in list.followed() })
    }

    /** A follow is kept in the database: the app started again (a new database instance) still has it. */
    @Test
    fun aFollowSurvivesARestart() {
        val mediaId = 3
        unfollow(mediaId)
        val follow = FollowViewModel()
        follow.markMediaFollow(mediaId, 0, 0)
        assertTrue(idleUntil { follow.followResult.value == true })

        // Clearing the static instance field makes getInstance build a new database object, as a
        // restart would.
        NewsDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val followed = runBlocking { NewsRepository(NewsDb.getInstance(app)).getAllMedia() }
        assertTrue(followed.any { it.mediaId == mediaId })
    }

    /** A follow the server refuses leaves the stored state as it was (no result, still unfollowed). */
    @Test
    fun aRefusedFollowLeavesTheStateAsItWas() {
        val repository = NewsRepository(NewsDb.getInstance(app))
        // This id is cached locally but is not known to the server.
        val mediaId = 987654
        runBlocking { repository.cacheMediaSource(listOf(NewsMedia(mediaId = mediaId, mediaName = "Unknown to the server"))) }
        val follow = FollowViewModel()
        follow.markMediaFollow(mediaId, 0, 0)
        val jobs = follow.viewModelScope.coroutineContext[Job]!!
        // followResult is never set when the server refuses, so the test waits for every job in
        // viewModelScope to end instead.
        assertTrue(idleUntil { jobs.children.none { it.isActive } })

        assertNull(follow.followResult.value)
        // The local row's follow value is still 0.
        assertEquals(0, runBlocking { repository.getMediaInfo(mediaId) }!!.follow)
    }
}
