/*
 * Robolectric tests that drive the article page end to end. Each test opens NewsDetailActivity the
 * way the app does, through NewsDetailLauncher or a tapped feed row, and takes the intent that was
 * started from the host's shadow. It builds the activity from that intent and polls with idleUntil
 * until rows appear, then acts on views. Every activity built through start is kept in controllers
 * so tearDown can close them in reverse order. Server effects are checked by calling UserApiHolder
 * directly or by reading fields of the AppDriver server's store through reflection. Tests that
 * need a user first sign in as a guest through SplashViewModel.
 */
package com.talvodex.android.newstoday.ui.news.detail

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import app.localnews.TodayNewsFragment
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.db.NewsDb
import com.google.gson.JsonObject
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CommentModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.network.req.GetShareUrlReq
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.comment.NewsCommentActivity
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityNewsCommentBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import start.AppDriver
import start.drawnRows
import start.idleUntil
import start.textViews
import ui.dialog.NewsReportDialog

/** Reading an article: a feed row opens the detail page, which loads the story from the server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    /**
     * Controllers are kept in creation order, so tearDown closes the newest first. In
     * ownCommentIsDeletedFromItsMenu, last() is the comment list, which is the controller that
     * test re-creates.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        AppDriver.startServer()
        // The launcher keeps the database of the first test of the run (it lives for the process),
        // while every test gets new app files and database (start.TestApplication): point it at
        // this test's one, or the page's likes go to a database no later read sees.
        NewsRepository::class.java.getDeclaredField("db").apply { isAccessible = true }
            .set(NewsDetailLauncher.newsRepository, NewsDb.getInstance(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        // runCatching keeps a throw from one controller's lifecycle calls from skipping the
        // teardown of the remaining ones.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * setup() runs the activity through create, start and resume, and the controller is recorded
     * before the activity is returned.
     */
    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** Opens the news as a feed row does and waits until its article rows are shown. */
    private fun open(news: News, req: LoadParamBean? = null): NewsDetailActivity {
        // A bare FragmentActivity is only the context openNewsByType starts from. The next intent
        // on its shadow is what a feed row would launch.
        val host = start(FragmentActivity::class.java, Intent())
        NewsDetailLauncher.openNewsByType(host, news, req = req)
        val intent = shadowOf(host).nextStartedActivity
        // The test fails early if the launcher picked another screen for this news.
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        val page = start(NewsDetailActivity::class.java, intent)
        // NewsLastParagraph is the closing row of the article, so once it is in the adapter the
        // whole text has been placed in the list.
        assertTrue("article not shown", idleUntil { rows(page).any { it is ParagraphModel.NewsLastParagraph } })
        return page
    }

    /**
     * The type "foryou" is the one open asserts leads to NewsDetailActivity, and the other tests
     * reuse it.
     */
    private fun open(newsId: Long) = open(News().apply { this.newsId = newsId; type = "foryou" })

    /**
     * This gives an empty list while the fragment or its adapter is not yet created, so idleUntil
     * can poll it before the page is ready.
     */
    private fun rows(page: NewsDetailActivity) =
        (page.detailFragment as NewsContentFragment?)?.adapter?.currentList.orEmpty()

    private fun signInAsGuest() {
        // This runs the app's start-up user loading. Once ready is true, a user exists for the
        // requests the tests need.
        val splash = app.splash.SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
    }

    /**
     * Reads the stored row straight from the repository, bypassing the UI. The result is null when
     * the news was never saved.
     */
    private fun stored(newsId: Long) = runBlocking { NewsDetailLauncher.newsRepository.getNewsByNewsId(newsId) }

    /** What the stand-in server kept of reports (Store.reports). */
    @Suppress("UNCHECKED_CAST")
    private fun serverReports(): List<JsonObject> {
        val store = AppDriver.startServer().store()
        val field = store.javaClass.getDeclaredField("reports").apply { isAccessible = true }
        // The copy is taken while holding the store's monitor, so the returned list does not
        // change under the caller afterwards.
        return synchronized(store) { ArrayList(field.get(store) as List<JsonObject>) }
    }

    /** The paragraphs of the story's whole text on the stand-in server (its seed's _full). */
    @Suppress("UNCHECKED_CAST")
    private fun serverParagraphs(newsId: Long): List<String> {
        val store = AppDriver.startServer().store()
        val byId = store.javaClass.getDeclaredField("newsById").apply { isAccessible = true }.get(store) as Map<Long, JsonObject>
        // Splits the stored text on closing paragraph tags and strips the opening tag. For
        // example, "<p>A</p><p>B</p>" gives "A" and "B", and the empty piece after the last tag is
        // filtered out.
        return byId.getValue(newsId).get("_full").asString.split("</p>").map { it.removePrefix("<p>") }.filter { it.isNotEmpty() }
    }

    @Test
    fun openedNewsShowsItsStory() {
        val page = open(1001)
        // single() also checks that there is exactly one header paragraph.
        val first = rows(page).filterIsInstance<ParagraphModel.FirstParagraph>().single()
        assertEquals("Commuter rail line adds late-night trains after rider survey", first.news.title)
        assertEquals(1, rows(page).count { it is ParagraphModel.NewsLastParagraph })
        val shown = rows(page).mapNotNull {
            when (it) {
                is ParagraphModel.FirstParagraph -> it.paragraph
                is ParagraphModel.NewsParagraph -> it.paragraph
                is ParagraphModel.NewsLastParagraph -> it.paragraph
                else -> null
            }
        }
        // The texts of the first, middle and last rows, in order, must equal the server's
        // paragraphs. This catches a dropped, repeated or reordered paragraph.
        assertEquals(serverParagraphs(1001), shown)
    }

    /** The shown text view with this text in the article's row at position, scrolled into view. */
    private fun shownInRow(page: NewsDetailActivity, position: Int, text: String): TextView {
        val list = page.findViewById<RecyclerView>(R.id.list_content)!!
        var found: TextView? = null
        assertTrue("\"$text\" not shown", idleUntil {
            // A row that is off screen has no view holder, so each poll scrolls to it and runs the
            // main looper first.
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            // Requiring isShown and a width above zero keeps a text that is laid out but invisible
            // or zero-sized from counting.
            found = row?.let { textViews(it) }?.firstOrNull { it.text.toString() == text && it.isShown && it.width > 0 }
            found != null
        })
        return found!!
    }

    /** At most five article pages stay open: opening a sixth closes the oldest. */
    @Test
    fun sixthArticlePageClosesTheOldest() {
        val host = start(FragmentActivity::class.java, Intent())
        // Six pages are opened one after another from the same host, each built from the intent
        // the launcher started.
        val pages = (1001L..1006L).map { id ->
            NewsDetailLauncher.openNewsByType(host, News().apply { newsId = id; type = "foryou" })
            start(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity)
        }
        assertTrue(pages[0].isFinishing)
        assertTrue(pages.drop(1).none { it.isFinishing })
    }

    @Test
    fun publisherNameInTheHeaderOpensThePublishersPage() {
        val page = open(1001)
        val news = page.news!!
        // Row 0 is the header, which holds the publisher's name.
        shownInRow(page, 0, news.mediaName).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MediaDetailActivity::class.java.name, opened?.component?.className)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(news.mediaId, opened.getIntExtra("intent_media", -1))
    }

    @Test
    fun sourceLinkOfTheLoadedStoryOpensTheSource() {
        val page = open(1001)
        // The link to the source sits in the closing paragraph row.
        val closing = rows(page).indexOfFirst { it is ParagraphModel.NewsLastParagraph }
        shownInRow(page, closing, "Read the original story").performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(NewsLinkActivity::class.java.name, opened?.component?.className)
        assertEquals("https://www.capitaldailyledger.example/story/1001", opened.getStringExtra(NewsLinkActivity.KEY_URL))
    }

    @Test
    fun likeRaisesTheCountAndSurvivesReopening() {
        signInAsGuest()
        val page = open(1003)
        val like = page.binding.likeShareView.actionBinding!!.actionLike
        // The starting count comes from the model, so the label check after the tap compares
        // against the count the page opened with.
        val before = page.news!!.showLikeCount
        assertFalse(like.isSelected)
        like.performClick()
        assertEquals("${before + 1}", like.text.toString())
        assertTrue(like.isSelected)
        // The stored like is written asynchronously. Reading it through the repository works only
        // because setUp pointed the launcher's repository at this test's database.
        assertTrue("like not stored", idleUntil { stored(1003)?.isLiked == 1 })

        page.finish()
        // A new page has to take both the liked state and the raised count from the stored row.
        val again = open(1003)
        val likedAgain = again.binding.likeShareView.actionBinding!!.actionLike
        assertEquals("${before + 1}", likedAgain.text.toString())
        assertTrue(likedAgain.isSelected)
    }

    @Test
    fun postedCommentIsListedAndCountedOnThePage() {
        signInAsGuest()
        // With the agreement flag removed, sending must show the guidelines dialog first.
        MMKV.defaultMMKV().removeValueForKey("is_agree_community_guidelines")
        val page = open(1004)
        val countBefore = page.news!!.showCommentCount
        page.binding.inputView.performClick()
        // Tapping the input opens the comment list rather than the writer.
        val list = start(CommentListActivity::class.java, shadowOf(page).nextStartedActivity)
        // The list opened to write: it opens the writer.
        var writerIntent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept the first time
        // it is seen.
        assertTrue(idleUntil { shadowOf(list).nextStartedActivity?.also { writerIntent = it } != null })
        val writer = start(NewsCommentActivity::class.java, writerIntent!!)
        val binding = writer.binding as ActivityNewsCommentBinding
        // nanoTime makes the text unique, so a comment left on the same server by an earlier test
        // cannot match.
        val text = "Late trains help night-shift workers ${System.nanoTime()}"
        binding.etComment.setText(text)
        binding.tvSend.performClick()
        // Not agreed yet: the guidelines come first; OK agrees and sends.
        val guides = { writer.supportFragmentManager.fragments.filterIsInstance<dialog.CommentGuidelineDialog>() }
        assertTrue("no guidelines", idleUntil { guides().isNotEmpty() })
        val guide = guides().single()
        (guide.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The flag being stored shows that OK counted as agreement before the comment was sent.
        assertTrue(idleUntil { MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false) })

        assertTrue("comment not listed", idleUntil {
            // The adapter is checked before the drawn rows, because an item can be in the adapter
            // before it is laid out.
            list.adapter.items.any { it is CommentModel.CommentMain && it.comment.content == text }
        })
        assertTrue("comment not drawn", idleUntil { list.binding.list.drawnRows().any { text in it } })
        // Its row shows the reply, like and menu actions to tap.
        val row = (0 until list.binding.list.childCount).map { list.binding.list.getChildAt(it) as android.view.ViewGroup }
            .first { text in start.shownTexts(it) }.getChildAt(1) as ui.widget.CommentItemView
        assertTrue(row.binding!!.run { listOf(actionComment, actionLike, actionMenu) }.all { it.isShown && it.width > 0 && it.height > 0 })
        // The writer closes after sending.
        assertTrue(writer.isFinishing)
        // The article's own model and its comments label both grow by one.
        assertEquals(countBefore + 1, page.news!!.showCommentCount)
        assertEquals(
            page.getString(R.string.App_Comment_Total, (countBefore + 1).toString()),
            page.binding.likeShareView.actionBinding!!.commentsEntry.text.toString()
        )
    }

    /** The reader's own comment: its menu's delete, confirmed, takes it off the list and the server, with no failure shown. */
    @Test
    fun ownCommentIsDeletedFromItsMenu() {
        signInAsGuest()
        val text = "Trains should also run on Sundays ${System.nanoTime()}"
        // The comment is posted through the API before the page opens, so it exists on the server
        // as the signed-in guest's own.
        runBlocking { UserApiHolder.request { addComment(hashMapOf("obj_type" to "0", "news_id" to "1009", "content" to text)) } }
        val page = open(1009)
        page.binding.likeShareView.actionBinding!!.commentsEntry.performClick()
        var list = start(CommentListActivity::class.java, shadowOf(page).nextStartedActivity)
        fun shown(): View? {
            val rows = list.binding.list
            // Measuring and laying out at a fixed 1080 by 1920 makes child views exist without a
            // real window.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.shows(text) }
        }
        fun askToDelete(): ui.dialog.ConfirmDialog {
            assertTrue("comment not shown", idleUntil { shown() != null })
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            shown()!!.findViewById<View>(R.id.action_menu)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = list.supportFragmentManager.fragments.filterIsInstance<ui.dialog.DelCommentDialog>().single()
            Thread.sleep(600)
            menu.binding!!.llDel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Delete in the menu does not remove the comment at once. It opens a ConfirmDialog
            // that the caller answers.
            return list.supportFragmentManager.fragments.filterIsInstance<ui.dialog.ConfirmDialog>().single()
        }
        askToDelete()
        // A turn of the device re-creates the list: the menu and its question close, nothing is deleted.
        controllers.last().recreate()
        // recreate swaps in a new activity instance, so list is taken again from the same
        // controller.
        list = controllers.last().get() as CommentListActivity
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog fragment may come back after re-creation, and the comment was not deleted.
        assertTrue(list.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        val confirm = askToDelete()
        // The toast is reset so the one checked below can only come from the deletion.
        ShadowToast.reset()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("comment still shown", idleUntil { shown() == null })
        assertEquals(list.getString(R.string.App_Common_Action_Success), ShadowToast.getTextOfLatestToast())
        // The server's first page of comments for news 1009 is read directly to confirm the
        // comment is gone there too.
        val left = runBlocking { UserApiHolder.request { getCommentList(hashMapOf("obj_type" to "0", "news_id" to "1009", "page_no" to "1")).await() } }
        assertTrue(left.response!!.data!!.list.orEmpty().none { it.content == text })
    }

    /**
     * A recursive search of the view tree for text. contains means a text view holding more than
     * the comment still counts.
     */
    private fun View.shows(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text.toString().contains(text)
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    @Test
    fun blankCommentIsNotSent() {
        // Agreement is stored up front so the guidelines dialog cannot appear.
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        // The writer is started directly with only the news id extra, with no article page behind
        // it.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity::class.java)
            .putExtra("EX_KEY_NEWS_ID", 1004L)
        val writer = start(NewsCommentActivity::class.java, intent)
        val binding = writer.binding as ActivityNewsCommentBinding
        binding.etComment.setText("   ")
        // The button is laid out and labelled, yet disabled for input that is only spaces.
        assertTrue(binding.tvSend.width > 0 && binding.tvSend.text.isNotEmpty())
        assertFalse(binding.tvSend.isEnabled)
        // performClick calls the listener even on a disabled view, so this checks the activity's
        // own blank-text check.
        binding.tvSend.performClick()
        // Turned back before any request: the "empty" toast, no sending spinner, the screen stays.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == writer.getString(R.string.App_Comment_empty) })
        // A null commentDialog means the sending spinner was never created.
        assertTrue(writer.commentDialog == null)
        assertFalse(writer.isFinishing)
    }

    @Test
    fun reportFromTheMenuReachesTheServer() {
        signInAsGuest()
        val page = open(1005)
        page.mToolbarBinding.actionRightMainMenu.performClick()
        val menu = page.menuPopup!!.contentView
        // The report entry is found in the toolbar popup by its tag.
        menu.findViewWithTag<View>(app.pop.ToolbarMenu.MENU_REPORT).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = page.supportFragmentManager.fragments.filterIsInstance<NewsReportDialog>().single()
        assertTrue(report.binding!!.actionFakeNews.width > 0 && report.binding!!.actionFakeNews.text.isNotEmpty())
        report.binding!!.actionFakeNews.performClick()
        assertTrue("report not received", idleUntil {
            // The fake-news choice must arrive as a report of kind "untruth" for news 1005.
            serverReports().any { it.get("_kind")?.asString == "untruth" && it.get("news_id")?.asString == "1005" }
        })
    }

    @Test
    fun shareCopiesTheServersLinkAndOffersTheChooser() {
        val page = open(1006)
        page.binding.likeShareView.actionBinding!!.actionShare.performClick()
        val share = start(ShareAppActivity::class.java, shadowOf(page).nextStartedActivity)
        // The share sheet shows up asynchronously after ShareAppActivity starts.
        assertTrue(idleUntil { share.shareDialog?.dialog?.isShowing == true })
        val sheet = share.shareDialog!!.dialog!!
        // The link is asked of the server separately, to have the value the sheet should use.
        val url = runBlocking { UserApiHolder.request { getShareUrl(GetShareUrlReq(1006)) }.response?.data?.url }
        assertNotNull(url)

        sheet.findViewById<View>(R.id.item_copy_link)!!.performClick()
        val clipboard = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link must put that same link in the first item of the primary clip.
        assertTrue(idleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == url })

        sheet.findViewById<View>(R.id.item_more)!!.performClick()
        var chooser: Intent? = null
        assertTrue(idleUntil { shadowOf(share).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text handed to the chooser must end with a newline followed by the link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n$url"))
    }

    @Test
    fun storyWhoseFullTextFailsShowsItsSummary() {
        // A feed row the server no longer has: stored with its summary, full text still to load.
        val summary = "Council delays vote on the harbour plan until next month."
        // This row, with id 990001, is saved only locally, so the full-text request for it has
        // nothing to return.
        val row = News().apply {
            newsId = 990001; title = "Harbour plan vote delayed"; content = summary; type = "foryou"; showContentType = 1
        }
        runBlocking { NewsDetailLauncher.newsRepository.saveNews(row) }
        val page = open(stored(990001)!!)
        val first = rows(page).filterIsInstance<ParagraphModel.FirstParagraph>().single()
        // Leaving "loading_full" means the full-text load has ended, here without text.
        assertTrue(idleUntil { first.status != "loading_full" })
        // After the failure, the first paragraph keeps the stored summary.
        assertEquals(summary, first.paragraph)
    }

    @Test
    fun continueReadingOpensTheNextStoryAndStopsAtTheEnd() {
        // A story tapped in the Today feed of the main screen. A first visit stores the list that
        // follows the story, so the next visit shows it below.
        val main = start(MainActivity::class.java, Intent())
        val first = tapFirstTodayStory(main)
        val storyId = first.news!!.newsId
        // The tap hands on the feed's paging: its next page, as the first one is loaded.
        @Suppress("DEPRECATION")
        val paging = first.intent.getSerializableExtra(BaseNewsDetailFragment.KEY_REQ_PARAM) as LoadParamBean?
        assertEquals(2, paging?.page)
        // A filled continueList shows that the first visit fetched and stored the stories that
        // follow.
        assertTrue(idleUntil { first.continueList.isNotEmpty() })
        first.finish()
        Thread.sleep(300) // a second tap within 300 ms counts as a repeat
        val page = tapFirstTodayStory(main)
        // On the second visit, at least one story other than the tapped one is listed to continue
        // with.
        assertTrue(idleUntil { page.continueList.any { it.newsId != storyId } })
        dragAtTheEnd(page)
        val next = page.continueList.first { it.newsId != storyId }
        val opened = shadowOf(page).nextStartedActivity
        // Dragging at the end opens the first listed story other than the current one and finishes
        // this page.
        assertEquals(next.newsId, opened.getLongExtra(NewsDetailActivity.KEY_NEWS_ID, 0))
        assertTrue(page.isFinishing)

        // Opened from a list with no further page: nothing follows, the page stays.
        val last = open(News().apply { newsId = 1008; type = "foryou" }, LoadParamBean().apply { hasNext = false })
        // Waiting for relatedNews makes the empty continueList a result, not a list still loading.
        assertTrue(idleUntil { last.viewModel.relatedNews.value != null })
        assertTrue(last.continueList.isEmpty())
        dragAtTheEnd(last)
        assertEquals(null, shadowOf(last).nextStartedActivity)
        assertFalse(last.isFinishing)
    }

    /** Taps the drawn row of the first story in the Today feed; the article page it opens. */
    private fun tapFirstTodayStory(main: MainActivity): NewsDetailActivity {
        // Walks child fragment managers recursively, because the Today feed fragment can be nested
        // inside other fragments.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val today = { all(main.supportFragmentManager).filterIsInstance<TodayNewsFragment>().firstOrNull() }
        val row = {
            val feed = today()
            val position = feed?.adapter?.currentList.orEmpty().indexOfFirst { it is NewsModel.CommonNewsItem }
            feed?.binding?.list?.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown && it.height > 0 }
        }
        assertTrue("no story drawn", idleUntil { row() != null })
        row()!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        val page = start(NewsDetailActivity::class.java, intent)
        assertTrue("article not shown", idleUntil { rows(page).any { it is ParagraphModel.NewsLastParagraph } })
        return page
    }

    /** The reader drags on down once the article's list has reached its end. */
    private fun dragAtTheEnd(page: NewsDetailActivity) {
        val fragment = page.detailFragment as NewsContentFragment
        val list = page.findViewById<RecyclerView>(R.id.list_content)!!
        // Recommendations come after the article text, so waiting for them makes the list's length
        // final before scrolling.
        assertTrue("no recommendations", idleUntil { rows(page).any { it is ParagraphModel.RecommendCommonNews } })
        val looper = shadowOf(Looper.getMainLooper())
        assertTrue("end not reached", idleUntil {
            // Each poll scrolls down by one screen height until the list cannot scroll further
            // down.
            list.scrollBy(0, list.height)
            looper.idleFor(Duration.ofMillis(50))
            !list.canScrollVertically(1)
        })
        // A drag followed by idle is passed straight to the helper, as a drag past the end would
        // report it, without a real touch.
        fragment.continueNewsHelper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        fragment.continueNewsHelper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
    }
}
