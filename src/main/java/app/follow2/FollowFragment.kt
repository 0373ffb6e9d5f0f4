/*
 * Shows the follow news feed in a list with swipe refresh, a back-to-top button and an empty-state
 * stub that lists recommended media. initView builds the adapter, the divider decoration and the
 * scroll tracker, starts the view model loads and observes its LiveData. Loaded items reach
 * buildFeedItems through onMediaLoaded, which adds ads, an optional notice row, a leading
 * follow-media row and a footer before submitting the list. Event bus subscriptions patch rows for
 * likes, comments, hidden items and media tasks, or rebuild the decoration when the layout mode
 * changes. scheduleScrollToTop queues a request and posts message 1 to the main-thread handler.
 */
package app.follow2

import eventbus.EventBusHolder
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.city.RecommendMediaAdapter
import databinding.EmptyStateBinding
import databinding.FragmentFollowNewsBinding
import decoration.NewsItemDecoration
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.runLayoutAnimation
import app.detail.cover.setDebouncedClickListener
import app.localnews.RefreshListener
import app.mainevents.BaseFragment
import app.ui.callbacks.DailyHistoryViewModel
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.MediaTaskOverEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.NoticeManager
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import java.util.LinkedList
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.widget.NoNetworkView

class FollowFragment : BaseFragment<FragmentFollowNewsBinding>() {

    val viewModel: DailyHistoryViewModel by activityViewModels()

    var emptyBinding: EmptyStateBinding? = null
    var loadingView: NoNetworkView? = null

    lateinit var adapter: NewsFeedAdapter
    var backTopHelper: NewsTitleExposureTracker? = null
    var noticeManager: NoticeManager<NewsModel>? = null
    var itemDecoration: NewsItemDecoration? = null
    var followMediaItem: NewsModel.FollowMediaItem? = null

    /**
     * Page number handed to viewModel.loadPage in initView; it starts at 1.
     */
    var pageIndex = 1
    /**
     * Set in initView and cleared by the first buildFeedItems call, so only the first list built
     * after the view is created runs the layout animation.
     */
    var scrollToTopOnLoad = false
    var trackReading = true
    var resumeTimeMillis = 0L
    var isPageVisible = false
    var isLoading = false
    /**
     * The same instance is appended as the last row of every feed that buildFeedItems builds.
     */
    var footerItem = NewsModel.ExpandItem("follow_footer")

    /**
     * Gets one entry per scheduleScrollToTop call, while pending messages are collapsed to one, so
     * it can hold more entries than there are messages.
     */
    val scrollRequests = LinkedList<Int>()
    /**
     * Runs on the main looper, so FeedLoadHandler's callback runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper(), FeedLoadHandler(this))

    override fun createBinding() = FragmentFollowNewsBinding.inflate(layoutInflater)

    override fun initView() {
        scrollToTopOnLoad = true

        adapter = NewsFeedAdapter(
            requireContext(),
            FollowClickHandler(this),
            ImageLoadHandler(this),
            fromPage = "Home_follow"
        )

        binding?.let { ui ->
            ui.list.itemAnimator = null
            noticeManager = NoticeManager(this@FollowFragment, adapter, "Home_follow", RefreshAction(this))
            ui.list.adapter = adapter
            refreshItemDecoration()

            // Built for each view, so the tracker drives this view's back-to-top button.
            backTopHelper = NewsTitleExposureTracker(
                "followNews",
                PresenterCallAction(this@FollowFragment),
                ui.actionTop
            ).apply { resetState() }
            backTopHelper?.let { ui.list.addOnScrollListener(it) }
        }

        // The assignment in the lambda makes let return Unit rather than null, so loadFirstPage
        // runs only when followMediaItem is null.
        followMediaItem?.let {
            viewModel.followMediaLiveData.value = it
        } ?: viewModel.loadFirstPage()

        viewModel.loadPage(pageIndex)
        // The spinner is shown before the result observer is attached and is cleared by the
        // mediaList observer.
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.feedResult.observe(viewLifecycleOwner, FollowLoadResultHandler(this))

        binding?.apply {
            actionTop.apply {
                visibility = View.GONE
                alpha = 0f
            }
            swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener(RefreshListener(this@FollowFragment, 4))
            }
            // The scroll distance is reset along with the jump, so the tracker's offset matches
            // the new top position.
            actionTop.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                backTopHelper?.scrollDistance = 0
            }

            // emptyBinding is only read through safe calls, so the observers below skip the empty
            // view while it is null.
            emptyContent.setOnInflateListener(FeedStubInflateListener(this@FollowFragment))
            viewModel.mediaList.observe(viewLifecycleOwner) { mediaList ->
                binding?.swipeRefresh?.isRefreshing = false
                emptyBinding?.recommendFollow?.let {
                    (it.adapter as RecommendMediaAdapter).apply {
                        items.clear()
                        items.addAll(mediaList)
                        notifyDataSetChanged()
                    }
                }
            }

            // Any emission, true or false, also scrolls the list to the top and resets the
            // tracker's distance.
            viewModel.emptyState.observe(viewLifecycleOwner) { isEmpty ->
                emptyBinding?.root?.apply {
                    visibility = if (isEmpty) View.VISIBLE else View.GONE
                    scheduleScrollToTop()
                    binding?.list?.scrollToPosition(0)
                    backTopHelper?.scrollDistance = 0
                }
            }
        }

        // Each updater is launched in the view's lifecycle scope, so its work is cancelled when
        // the view is destroyed.
        EventBusHolder.get().observeEvent(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch { LikeShareUpdater(this@FollowFragment, event).update() }
        }
        EventBusHolder.get().observeEvent(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { AddCommentUpdater(this@FollowFragment, event).update() }
        }
        EventBusHolder.get().observeEvent(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { DelCommentUpdater(this@FollowFragment, event).update() }
        }
        EventBusHolder.get().observeEvent(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch { NoInterestedFilter(this@FollowFragment, event).update() }
        }
        EventBusHolder.get().observeEvent(this, MediaTaskOverEvent::class.java.name, Dispatchers.Main.immediate, true) { event: MediaTaskOverEvent ->
            viewLifecycleOwner.lifecycleScope.launch { MediaTaskOverUpdater(event, this@FollowFragment).update() }
        }

        // The divider offset and margins depend on the browser mode, so the decoration is rebuilt
        // on each mode change.
        EventBusHolder.get().observeEvent(this, BrowserModeChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { _: BrowserModeChangeEvent ->
            refreshItemDecoration()
        }
    }

    override fun initListener() {
        EventBusHolder.get().observeEvent(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NetworkChangeEvent ->
            if (needRefresh) {
                // The flag is cleared only when the network becomes available, so the pending
                // reload runs once on reconnect.
                if (event.isAvailable) {
                    needRefresh = false
                    scheduleScrollToTop()
                }
            }
        }

        EventBusHolder.get().observeEvent(this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false) { _: FollowEvent ->
            Objects.toString(this@FollowFragment)
            scheduleScrollToTop()
        }
    }

    /**
     * Example with no notice: rows r0 to r11 give r0 r1 r2 Follow_First r3 to r6 Follow_1 r7 to
     * r10 Follow_2 r11. Ads sit at indices 3, 8 and 13 because itemPos counts ads as well as rows.
     * Fewer than four rows produce no ad, and no ad is ever placed after the last row.
     */
    fun buildFeedItems(items: List<NewsModel>) {
        val feed = mutableListOf<NewsModel>()

        // The notice becomes the second entry of a copy of the caller's list, before ad counting,
        // so it takes up one of the first three slots.
        val rows = ArrayList<NewsModel>(items)
        // Inserting at index 1 needs at least one row, which isNotEmpty guarantees; the context
        // check keeps a detached fragment from adding the notice.
        if (context != null && !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() && rows.isNotEmpty()) {
            rows.add(1, NewsModel.HintNoticeItem("notice"))
        }

        // The first ad goes at position 3, then one after every 5 further items
        var itemPos = feed.size
        val contentItems = rows.map { item ->
            mutableListOf<NewsModel>().apply {
                if (itemPos == 3) {
                    add(NewsModel.AdItem("Follow_First"))
                    itemPos++
                }
                if (itemPos > 3 && (itemPos - 3) % 5 == 0) {
                    itemPos++
                    add(NewsModel.AdItem("Follow_${(itemPos - 3) / 5}"))
                }
                add(item)
                itemPos++
            }
        }.flatten()

        feed.addAll(contentItems)

        // Added after ad placement, so it shifts every row and ad one position down without
        // changing which rows sit between the ads.
        followMediaItem?.let { feed.add(0, it) }
        feed.add(footerItem)
        adapter.submitList(feed)

        if (scrollToTopOnLoad) {
            binding?.list?.let { runLayoutAnimation(it, 0) }
            scrollToTopOnLoad = false
        }
    }

    /**
     * The old decoration is removed first, so repeated calls from initView and
     * BrowserModeChangeEvent do not stack dividers.
     */
    fun refreshItemDecoration() {
        itemDecoration?.let { binding?.list?.removeItemDecoration(it) }

        val layoutStyle = NewsApplication.browserMode()
        // Browser mode 1 gives a 1dp offset with 16dp side margins; any other mode gives 6dp and
        // leaves the margins unset.
        val effectiveOffset = if (layoutStyle == 1) {
            1.dpToPx()
        } else {
            6.dpToPx()
        }.toInt()
        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c3)

        val decoration = NewsItemDecoration(requireContext(), effectiveOffset, dividerColor).apply {
            if (layoutStyle == 1) {
                leftMargin = 16f.dpToPx().toInt()
                rightMargin = 16f.dpToPx().toInt()
            }

            dividerCallback = object : NewsItemDecoration.DividerCallback {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // A null row makes the comparison true, so only a row whose checkDrawDivider
                    // returns false suppresses its divider.
                    return adapter.currentList[position]?.checkDrawDivider() != false
                }
            }
        }

        itemDecoration = decoration
        binding?.list?.addItemDecoration(decoration)
    }

    /**
     * The loading and empty views are hidden before the rebuild, so the list is the only visible
     * content.
     */
    fun onMediaLoaded(mediaItems: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyBinding?.root?.visibility = View.GONE
        buildFeedItems(mediaItems)
    }

    /**
     * Removing pending messages before sending keeps at most one message 1 queued, however many
     * calls arrive before it is handled.
     */
    fun scheduleScrollToTop() {
        scrollRequests.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.disposeAll()
    }

    override fun onPause() {
        super.onPause()
        // Stay time runs from the resumeTimeMillis stored in onResume to now, and is reported only
        // while trackReading is true.
        if (trackReading) {
            AnalyticsTracker.trackStay(resumeTimeMillis, System.currentTimeMillis(), "Following")
            backTopHelper?.reportShowTimes("Following")
        }
        isPageVisible = false
        adapter.showAds = false
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        adapter.showAds = true
        // Rebinding every row lets rows bound while paused pick up showAds = true.
        adapter.notifyDataSetChanged()
    }

    /**
     * As a function object of type (View) -> Unit it can be passed wherever a click lambda is
     * expected.
     */
    class DiscoveryClickListener(
        private val fragment: FollowFragment
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            DiscoveryMediaActivity.start(fragment.activity)
        }
    }

    class MediaItemActionHandler(
        private val fragment: FollowFragment
    ) : (View, Any, ClickEvent) -> Unit {
        /**
         * A follow click passes the media id, its current follow flag and 4 to the view model;
         * other event types, and data that is not NewsMedia, are ignored.
         */
        override fun invoke(view: View, data: Any, type: ClickEvent) {
            when (type) {
                ClickEvent.CLICK_FOLLOW -> if (data is NewsMedia) {
                    fragment.viewModel.markMediaFollow(data.mediaId, data.follow, 4)
                }
                ClickEvent.CLICK_MEDIA -> if (data is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        data.mediaName,
                        data.iconUrl,
                        data.homeUrl
                    )
                }
                else -> {}
            }
        }
    }
}
