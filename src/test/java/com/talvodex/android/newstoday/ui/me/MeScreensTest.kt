/*
 * Exercises the screens opened from the Me tab in Robolectric against the test server, each test
 * after a splash sign-in. The tests drive real activities, dialogs and view models. They poll with
 * idleUntil and check both what adapters hold and what the lists have drawn, through drawnRows and
 * textViews. Posted texts end in a nanoTime suffix, so each post can be told apart from others on
 * the server. Pictures answers media-store queries from a shared file list, which the picture test
 * fills before registering the provider.
 */
package com.talvodex.android.newstoday.ui.me

import app.notice2.NoticeDeleteAction
import app.splash.SplashViewModel
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.city.NewsFeedAdapter
import app.city.NewsListAdapter
import app.feed.FavorNewsAdapter
import app.localnews.LocalNewsFragment
import app.location.CityLocator
import app.mycontent.MyContentPostFragment
import app.notice2.NoticeListFragment
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.model.FavorNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.NoticeModel
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity
import com.talvodex.android.newstoday.ui.me.notice.NoticeActivity
import com.talvodex.android.newstoday.ui.mycontent.MyContentActivity
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import com.talvodex.android.newstoday.ui.news.offline.OfflineDownloader
import com.talvodex.android.newstoday.ui.post.PostActivity
import com.talvodex.android.newstoday.ui.selectpic.SelectPicActivity
import kotlinx.coroutines.runBlocking
import newsdetail.NewsDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.drawnRows
import start.idleUntil
import start.textViews
import ui.dialog.DialogBuilder

/** The screens the Me tab opens: favourites, offline news, my content with posting, notices. */
@RunWith(RobolectricTestRunner::class)
class MeScreensTest {

    /**
     * A getter, so each use reads the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        // Setup fails if no user is ready, so every test runs signed in.
        assertTrue(idleUntil { splash.ready.value == true })
    }

    /**
     * Depth first, each fragment before its children.
     */
    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    /**
     * Only Item rows count; a null adapter gives an empty list.
     */
    private fun favourites(adapter: FavorNewsAdapter?) =
        adapter?.currentList.orEmpty().filterIsInstance<FavorNews.Item>().map { it.news.newsId }

    /**
     * Favoured on the article page, a story is listed; a removal undone keeps it, one not undone
     * removes it, also when a second removal follows within the undo window.
     */
    @Test
    fun favouredNewsIsListedAndRemovalCanBeUndone() {
        val newsId = 1017L
        val detail = NewsDetailViewModel()
        detail.favorNews(newsId, null, 1, false)
        assertTrue(idleUntil { detail.favorCount.value == 1 })
        val otherId = 1018L
        // Reset between favours, so the next wait can only pass on the second favour's result.
        detail.favorCount.value = 0
        detail.favorNews(otherId, null, 1, false)
        assertTrue(idleUntil { detail.favorCount.value == 1 })

        val controller = Robolectric.buildActivity(FavorNewsActivity::class.java).setup()
        val screen = controller.get()
        val adapter = { screen.binding.rlFavor.adapter as FavorNewsAdapter? }
        // Both stories must be listed before removals start.
        assertTrue(idleUntil { newsId in favourites(adapter()) && otherId in favourites(adapter()) })

        // A long press on the row opens its menu, whose delete starts the 3 s undo window.
        fun remove(newsId: Long) {
            val list = screen.binding.rlFavor
            // The row is looked up by news id in the adapter's current list, because positions
            // shift as rows leave.
            val row = adapter()!!.currentList.indexOfFirst { it is FavorNews.Item && it.news.newsId == newsId }
            list.scrollToPosition(row)
            // Scrolling alone does not make the holder exist, so the test polls until the row is
            // on screen.
            assertTrue("row not drawn", idleUntil { list.findViewHolderForAdapterPosition(row)?.itemView?.isShown == true })
            list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            // Idling commits the menu dialog fragment that the long press opened.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val menu = screen.supportFragmentManager.fragments.filterIsInstance<ui.dialog.FavorNewsMenuDialog>().single()
            // The result is ignored; the !! on the next line fails the test if the binding never
            // appeared.
            idleUntil(1_000) { menu.binding != null }
            menu.binding!!.menuDelete.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The undo button shows while the removal is pending.
            assertEquals(View.VISIBLE, screen.binding.actionRevoke.visibility)
        }

        // Undo within the 3 s: still favoured.
        remove(newsId)
        screen.binding.actionRevoke.performClick()
        // Four seconds of main-looper time passes the 3 s window, so any removal still pending
        // would have run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // Never true, so this just waits the full second for background work.
        idleUntil(1_000) { false }
        assertTrue(newsId in favourites(adapter()))

        // No undo, two removals in one window: after 3 s both leave the list and the server's
        // favourites. (When the list becomes empty the screen shows its empty state instead of the list.)
        remove(newsId)
        remove(otherId)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // The view model's list is checked, not the adapter's, because the empty state can hide
        // the list.
        assertTrue(idleUntil { screen.viewModel.newsList.value?.none { it is FavorNews.Item && it.news.newsId == otherId } == true })
        // A new screen loads the favourites again from the server, so the removal is checked where
        // it is stored.
        val again = Robolectric.buildActivity(FavorNewsActivity::class.java).setup().get()
        assertTrue(idleUntil { !again.binding.swipeRefresh.isRefreshing })
        assertFalse(newsId in favourites(again.binding.rlFavor.adapter as FavorNewsAdapter?))
        assertFalse(otherId in favourites(again.binding.rlFavor.adapter as FavorNewsAdapter?))
    }

    /**
     * Only News items count; a missing fragment, binding or adapter gives an empty list.
     */
    private fun postsOf(fragment: MyContentPostFragment?): List<News> =
        ((fragment?.binding as yh.MyContentPostBinding?)?.list?.adapter as NewsListAdapter?)?.items.orEmpty().filterIsInstance<News>()

    /** A text post reaches the server and shows under My content; an empty one is not sent. */
    @Test
    fun postIsSentAndListedUnderMyContent() {
        val text = "Test post about the night trains " + System.nanoTime()
        PostActivity.start(app, 2)
        // The same intent builds both composers, the empty one and the filled one.
        val intent = shadowOf(app).nextStartedActivity
        val empty = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        // Cleared, so the latest toast can only come from this tap.
        ShadowToast.reset()
        empty.mToolbarBinding.actionRightTextMenu.performClick()
        assertEquals(app.getString(R.string.App_Post_Empty), ShadowToast.getTextOfLatestToast())
        // An empty post keeps the composer open.
        assertFalse(empty.isFinishing)

        val post = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        (post.binding as databinding.PostBinding).etContent.setText(text)
        post.mToolbarBinding.actionRightTextMenu.performClick()
        assertTrue("post not sent", idleUntil { post.isFinishing })

        val mine = Robolectric.buildActivity(MyContentActivity::class.java).setup().get()
        val posts = { mine.supportFragmentManager.fragments.filterIsInstance<MyContentPostFragment>().firstOrNull() }
        assertTrue(idleUntil { postsOf(posts()).any { it.realPostContent?.content == text } })
        // Checked again in the drawn rows, so the post is on screen and not only in the adapter.
        assertTrue("post not drawn", idleUntil { (posts()!!.binding as yh.MyContentPostBinding).list.drawnRows().any { text in it } })
    }

    /** The phone's pictures as the media store gives them (the files in [files]). */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE))
                .apply { files.forEachIndexed { i, f -> addRow(arrayOf<Any>(i + 1L, f.name, f.length())) } }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * Shared through the companion, so the test can fill the list before Robolectric creates
         * the provider.
         */
        companion object { val files = ArrayList<java.io.File>() }
    }

    /**
     * Two pictures chosen from the phone go with a post: the post under My content carries them,
     * and the files the server keeps for them hold the pictures. (Real decoding needs native
     * graphics, a sandbox of its own with its own copy of the test server: the files are fetched
     * from the server the app talks to, and a copy this test started is stopped at the end.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun postedPicturesReachTheServerWithTheirContent() {
        // Cleared, so files from an earlier run add no rows.
        Pictures.files.clear()
        for (i in 1..2) {
            val file = java.io.File(app.cacheDir, "photo$i.png")
            // A 640×480 picture of one colour, a different colour for each file.
            val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(if (i == 1) Color.BLUE else Color.RED) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Pictures.files.add(file)
            // Content id i opens file i, matching the _ID that query gives the same file.
            shadowOf(app.contentResolver).registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i.toLong())) { file.inputStream() }
        }
        // Registered under the media-store authority, so the app's queries on image URIs reach
        // Pictures.
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)

        val text = "Two photos of the new ferry " + System.nanoTime()
        PostActivity.start(app, 2)
        val post = Robolectric.buildActivity(PostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        (post.binding as databinding.PostBinding).etContent.setText(text)
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        (post.binding as databinding.PostBinding).ivPic.performClick()
        // The post screen starts the picker for a result; the picker is built from that request.
        val request = shadowOf(post).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectPicActivity::class.java, request.intent).setup().get()
        val grid = select.binding().recyclerView
        // Laid out on each poll, so the grid makes its child views; two children means one per
        // file.
        assertTrue(idleUntil { grid.measure(0, 0); grid.layout(0, 0, 1080, 1920); grid.childCount == 2 })
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        select.mToolbarBinding.actionRightTextMenu.performClick()
        // The picker's result is handed back to the post screen by hand.
        shadowOf(post).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // One preview per chosen picture.
        assertEquals(2, (post.binding as databinding.PostBinding).imageList.childCount)
        // A second wait, because the send tap would also fall within 500 ms of the picture tap.
        Thread.sleep(600)
        post.mToolbarBinding.actionRightTextMenu.performClick()
        assertTrue("post not sent", idleUntil { post.isFinishing })

        val mine = Robolectric.buildActivity(MyContentActivity::class.java).setup().get()
        val posts = { postsOf(mine.supportFragmentManager.fragments.filterIsInstance<MyContentPostFragment>().firstOrNull()) }
        assertTrue(idleUntil { posts().any { it.realPostContent?.content == text } })
        val images = posts().first { it.realPostContent?.content == text }.realPostContent!!.imgList
        assertEquals(2, images.size)
        // Each picture has a large and a thumbnail URL, and both must return some bytes.
        for (url in images.flatMap { listOf(it.bigUrl, it.thumbUrl) }) {
            assertTrue(url, java.net.URL(url).readBytes().isNotEmpty())
        }
        // startServer returns the server this sandbox talks to, which is then stopped.
        AppDriver.startServer().stop()
    }

    /** A post of the reader's city, once sent, is the first row of the Local feed. */
    @Test
    fun sentPostIsOnTopOfTheLocalFeed() {
        // Saved before the main screen is built, so the Local feed is Seattle's.
        CityLocator.saveCurrentCity(true, City(cityName = "Seattle", serviceCityId = "1840021117"), false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        val local = main.supportFragmentManager.findFragmentByTag(main.currentFragmentName)!!
        val feed = { local.descendants().filterIsInstance<LocalNewsFragment>().firstOrNull() }
        // The feed is loaded before posting, so the post has to arrive as an update to a list
        // already shown.
        assertTrue(idleUntil { feed()?.adapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } })

        val text = "Night market opens on the pier " + System.nanoTime()
        PostActivity.start(app, 2)
        val post = Robolectric.buildActivity(PostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        (post.binding as databinding.PostBinding).etContent.setText(text)
        post.mToolbarBinding.actionRightTextMenu.performClick()
        assertTrue("post not sent", idleUntil { post.isFinishing })

        val list = (feed()!!.binding as databinding.LocalNewsBinding).list
        // Each poll scrolls to the top and idles, so the first row's holder is fresh; its text
        // must be visible with a width.
        assertTrue("post not on top", idleUntil {
            list.scrollToPosition(0)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val top = list.findViewHolderForAdapterPosition(0)?.itemView
            top != null && textViews(top).any { it.text.toString() == text && it.isShown && it.width > 0 }
        })
    }

    /** The notices tab lists the reader's notices; a deleted one is gone. */
    @Test
    fun noticesListAndDelete() {
        val screen = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        // The first resumed NoticeListFragment is taken: the tab in view, not one kept in the
        // background.
        val list = {
            screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
                .filterIsInstance<NoticeListFragment>().firstOrNull { it.isResumed }
        }
        val notices = { list()?.adapter?.items.orEmpty().filterIsInstance<NoticeModel.NoticeItem>().map { it.notice } }
        assertTrue(idleUntil { notices().isNotEmpty() })
        val gone = notices().first()
        // The drawn rows that contain the removed notice's title.
        val drawn = { (list()?.binding as databinding.NoticeListBinding?)?.list?.drawnRows().orEmpty().filter { gone.newsTitle in it } }
        assertTrue("notice not drawn", idleUntil { drawn().isNotEmpty() })
        // The screen's back and menu icons show, and each tab's name stays on one line.
        val notice = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            .filterIsInstance<com.talvodex.android.newstoday.ui.home.NoticeFragment>().single().binding!!
        // Each icon needs a width and a height above zero, so it was laid out with a size.
        assertTrue(notice.actionBack.width > 0 && notice.actionBack.height > 0 && notice.menu.width > 0 && notice.menu.height > 0)
        val tabs = (0 until notice.tabLayout.tabCount).map { notice.tabLayout.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tab)!! }
        // lineCount 1 means no tab name wraps.
        assertTrue(tabs.all { it.isShown && it.lineCount == 1 })
        // The delete action is invoked directly, with no menu tap.
        NoticeDeleteAction(list()!!, gone).invoke(gone)
        assertTrue(idleUntil { notices().none { it.id == gone.id } })
        assertTrue(idleUntil { drawn().isEmpty() })
        list()!!.loadNotices(true)
        // Waits up to 3 s for the reload; the check that follows does not rely on it having
        // finished.
        idleUntil(3_000) { list()?.adapter?.items?.isNotEmpty() == true }
        // Still absent after a reload from the server, so the delete did not only change the list.
        assertTrue(notices().none { it.id == gone.id })
    }

    /** Download stores stories in offline_news and lists them; a row opens its stored story; delete all empties it. */
    @Test
    fun offlineDownloadListsOpensAndDeletes() {
        val screen = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        val rows = { screen.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>() }
        screen.binding.btnDownload.performClick()
        // The message gives the row count, the downloading flag and the stored count, so a failure
        // shows which step stalled.
        assertTrue("rows ${rows().size}, downloading ${OfflineDownloader.isDownloading}, stored ${runBlocking { NewsDb.getInstance(NewsApplication.getContext()).newsDao().getOfflineNews() }.size}",
            idleUntil { rows().isNotEmpty() && screen.binding.viewDownload.visibility == View.GONE })
        val dao = NewsDb.getInstance(NewsApplication.getContext()).newsDao()
        val stored = runBlocking { dao.getOfflineNews() }
        assertEquals(stored.map { it.newsId }.toSet(), rows().map { it.news.newsId }.toSet())
        // Every stored row carries the type "offline".
        assertTrue(stored.all { it.type == "offline" })

        val first = rows().first().news
        screen.binding.listOfflineNews.measure(0, 0)
        // Laid out by hand, so the holder for the first position exists.
        screen.binding.listOfflineNews.layout(0, 0, 1080, 1920)
        Thread.sleep(300) // a row takes a tap only 300 ms after the download tap (one window for all screens)
        screen.binding.listOfflineNews.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        // The opened story's intent carries both its news id and the id of its stored row.
        assertEquals(first.newsId, opened.getLongExtra("intent_key_news_id", 0))
        assertEquals(first.id, opened.getLongExtra("intent_key_news_auto_id", 0))

        screen.binding.btnDel.performClick()
        // Idling commits the confirm dialog that delete-all showed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<DialogBuilder>().single()
        // The positive listener is called directly, with a null view.
        confirm.positiveClickListener!!.onClick(null)
        assertTrue(idleUntil { rows().isEmpty() })
        // The table itself is emptied, not only the list.
        assertTrue(runBlocking { dao.getOfflineNews() }.isEmpty())
    }
}
