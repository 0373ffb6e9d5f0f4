/*
 * Shows a news feed in a RecyclerView with pull-to-refresh, building each list from an optional
 * header, the fetched news rows, an optional notification hint and ad rows placed between them.
 * initView wires the adapter, notice manager, divider decoration and exposure tracker, starts
 * loadNews(0), and sends every LiveData result through handleNewsState. That method shows either
 * the list or a retry view, then posts a RefreshEndEvent. initListener subscribes to event-bus
 * events that patch single rows or queue a refresh through the main-thread handler. onPause and
 * onResume switch ads and playback off and on, and report stay time while exposureShowing is true.
 */
package app.localnews

import app.ads.DeepLinkHandler
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DailyHistoryViewModel
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import databinding.PreferenceNewsBinding
import decoration.NewsItemDecoration
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import eventbus.EventBus
import eventbus.EventBusHolder
import app.mainevents.BaseFragment
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.NoticeManager
import com.talvodex.android.newstoday.ui.settings.LocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.widget.LocalEmptyView
import ui.widget.NoNetworkView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ForYouFragment : BaseFragment<PreferenceNewsBinding>() {
    val viewModel: DailyHistoryViewModel by activityViewModels()

    private var adapter: NewsFeedAdapter? = null
    private val isUpdated = AtomicBoolean(false)
    private var isActive = false
    private var itemDecoration: NewsItemDecoration? = null
    /**
     * Restored in onCreate and saved in onSaveInstanceState; onPause reports stay time and show
     * counts only while it is true.
     */
    var exposureShowing = false
    private var impressionTracker: NewsTitleExposureTracker? = null
    /**
     * Set on each onResume and used by onPause as the start of the stay interval.
     */
    var resumeTime = 0L

    /**
     * Lazily created LocalEmptyView used by showLocalEmptyOrNews; created once and then only shown
     * or hidden.
     */
    private var errorView: LocalEmptyView? = null

    /**
     * Lazily created NoNetworkView used by handleEmptyOrNews for empty results.
     */
    private var emptyView: NoNetworkView? = null

    var noticeManager: NoticeManager<NewsModel>? = null

    override fun createBinding() = PreferenceNewsBinding.inflate(layoutInflater)

    override fun initView() {
        val newsAdapter = NewsFeedAdapter(
            requireContext(), FollowClickHandler(this), NewsItemClickHandler(this),
            this, "ForYou"
        )
        adapter = newsAdapter
        binding?.let { views ->
            views.list.itemAnimator = null
            views.list.adapter = newsAdapter
            noticeManager = NoticeManager(
                this,
                newsAdapter,
                "ForYou",
                TodayRefreshAction(this)
            )

            updateItemDecoration()

            // The tracker is created for each view so it holds the current back-to-top button,
            // and the scroll listener is added on every setupViews call.
            impressionTracker = NewsTitleExposureTracker(
                "foryouNews",
                ImpressionCallback(this),
                views.actionTop
            ).apply { start() }
            impressionTracker?.let { views.list.addOnScrollListener(it) }
        }

        // isActive is set before the first load, so the first result that reaches showNews scrolls
        // the list to the top.
        isActive = true
        viewModel.loadNews(0)
        // The spinner shows at once for the initial load; it is not cleared here, so it stays on
        // until something reacts to a later result.
        binding?.swipeRefresh?.isRefreshing = true

        viewModel.newsLiveData.observe(viewLifecycleOwner) { news ->
            // 请求结果
            handleNewsState(news)
        }

        binding?.let { views ->
            // back to top button
            views.actionTop.apply {
                visibility = View.GONE
                alpha = 0f
            }
            views.swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener(DeepLinkHandler(this@ForYouFragment))
            }
        }
    }

    override fun initListener() {
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (needRefresh) {
                // The flag is cleared only when the network is available, so an unavailable network
                // keeps the pending refresh.
                if (event.isAvailable) {
                    needRefresh = false
                    // The refresh runs only once the network is available again, and it goes
                    // through the handler queue, not a direct reload.
                    scheduleRefresh()
                }
            }
        }

        binding?.let {
            it.actionTop.setDebouncedClickListener { _ ->
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
                it.list.scrollToPosition(0)
                // Resetting the tracker's distance keeps it in step with the jump to position 0,
                // since it tracks the distance it has scrolled.
                impressionTracker?.scrollDistance = 0
                it.actionTop.visibility = View.GONE
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: LocationEvent ->
            viewModel.onLocationChanged()
            // The view model is told about the location first, so the refresh queued here runs
            // against the new location.
            scheduleRefresh()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The event's news carries both its like and its share counts.
                adapter?.updateNewsLike(event.news)
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // A new comment raises that news item's comment count by one; launchWhenStarted
                // holds the update until the view is at least started.
                adapter?.updateNewsComment(event.commentInfo.newId, 1)
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The mirror of the add-comment handler: the count drops by one for the deleted
                // comment's news id.
                adapter?.updateNewsComment(event.newsId, -1)
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Drops the row for that news id from the adapter, so the item the user marked as
                // not interesting disappears from the feed.
                adapter?.removeNews(event.newsId)
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, BrowserModeChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: BrowserModeChangeEvent ->
            updateItemDecoration()
        }
    }

    private fun handleNewsState(news: NewsLiveData) {
        handleEmptyOrNews(news)
        // The refresh-end event is posted after every result, empty or not, so listeners can end
        // their refresh state either way.
        postRefreshEnd()
    }

    /**
     * Builds the same rows as showNews but submits them without the scroll-to-top callback.
     */
    fun submitNews(data: NewsLiveData) {
        fragmentErrorHide()
        val list = ArrayList<NewsModel>()
        addHeader(list)
        val rows = ArrayList<NewsModel>(data.news)
        if (context != null && !NotificationUtils.areNotificationsEnabled() && rows.isNotEmpty()) {
            // Index 1 puts the hint after the first news row; with a single row it is appended at
            // the end, and the isNotEmpty check avoids an out-of-range insert.
            rows.add(1, NewsModel.HintNoticeItem("notice"))
        }
        // list.size is taken after addHeader, so the ad-mixed news goes after any header row.
        insertAds(list, rows, list.size)
        adapter?.submitList(list)
    }

    fun showLocalEmptyOrNews(data: NewsLiveData) {
        if (data.news.isEmpty()) {
            emptyView?.visibility = View.GONE
            if (errorView != null) {
                errorView?.visibility = View.VISIBLE
            } else {
                errorView = LocalEmptyView(requireContext()).apply {
                    attachTo(this@ForYouFragment.binding?.root)
                }
                // The change-location action is bound only when the view is first created, and it
                // starts LocationActivity with 1.
                errorView?.showChangeLocation { LocationActivity.start(requireActivity(), 1) }
            }
            binding?.list?.visibility = View.GONE
        } else {
            showNews(data.news)
        }
    }

    fun handleEmptyOrNews(news: NewsLiveData) {
        if (news.news.isEmpty()) {
            // The list is hidden on every empty result.
            if (emptyView == null) {
                emptyView = NoNetworkView(requireContext()).apply {
                    attachTo(this@ForYouFragment.binding?.root)
                }
            }
            binding?.list?.visibility = View.GONE

            // The retry listener is bound again on each empty result, with 0 passed to
            // RetryListener.
            emptyView?.bindRetry(RetryListener(this, 0))
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            showNews(news.news)
        }
    }

    fun showNews(news: List<NewsModel>) {
        fragmentErrorHide()
        val list = ArrayList<NewsModel>().apply {
            addHeader(this)
            val rows = ArrayList<NewsModel>(news)
            // 插入提示
            if (context != null && !NotificationUtils.areNotificationsEnabled() && rows.isNotEmpty()) {
                rows.add(1, NewsModel.HintNoticeItem("notice"))
            }
            insertAds(this, rows, size)
        }

        var isGoTop = false
        if (isActive) {
            isGoTop = true
        }
        var scrolledToTop = false
        // The callback runs after the new list is committed; it scrolls only if the fragment was
        // active when showNews was called.
        adapter?.submitList(list, Runnable {
            if (isGoTop && !scrolledToTop) {
                scrolledToTop = true
                binding?.list?.smoothScrollToPosition(0)
            }
        })
    }

    /**
     * Returns both state views to hidden and the list to visible before a non-empty list is shown.
     */
    fun fragmentErrorHide(): Unit {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    fun postRefreshEnd() {
        val event = RefreshEndEvent()
        (EventBusHolder.get() as EventBus?)?.channel(false)?.post(RefreshEndEvent::class.java.name, event)
    }

    fun insertAds(list: MutableList<NewsModel>, news: List<NewsModel>, size: Int) {
        // 添加广告
        val temporaryList = ArrayList<NewsModel>()
        // Number of news rows before the first ad; each of the first three rows of list that
        // exists and is not a CommonNewsItem lowers it by one, so one header row makes it 2.
        var insertFirstAdItemNum = 3
        if (list.isNotEmpty()) {
            insertFirstAdItemNum -= (0..2).filter { i ->
                list.size > i && list[i] !is NewsModel.CommonNewsItem
            }.count()
        }
        var news_pos = 0
        news.forEach { news ->
            if (news_pos == insertFirstAdItemNum) {
                temporaryList.add(NewsModel.AdItem("Foryou_First"))
            }
            if (news_pos > insertFirstAdItemNum) {
                // After the first ad, another ad comes every fourth row. With insertFirstAdItemNum
                // 3, Foryou_First goes before row 3, an AdItem Foryou_followup_1 before row 7
                // (adCount 1, odd), and an AdSmallItem Foryou_followup_2 before row 11, so large
                // and small ads alternate.
                if ((news_pos - insertFirstAdItemNum) % 4 == 0) {
                    val adCount: Int = (news_pos - insertFirstAdItemNum) / 4
                    temporaryList.add(
                        if (adCount and 1 != 0) {
                            NewsModel.AdItem("Foryou_followup_$adCount")
                        } else {
                            NewsModel.AdSmallItem("Foryou_followup_$adCount")
                        }
                    )
                }
            }
            // The notification hint counts as a news position here, so it shifts where the ads
            // land.
            temporaryList.add(news)
            news_pos++
        }
        // Ads and news are spliced in at index size, so rows already in list stay in front.
        list.addAll(size, temporaryList)
    }

    override fun onPause() {
        super.onPause()
        // Stay time runs from the last onResume to now and is only reported while the fragment's
        // exposure flag is set.
        if (exposureShowing) {
            AnalyticsTracker.trackStay(
                resumeTime,
                System.currentTimeMillis(),
                "ForYou"
            )
            impressionTracker?.reportShowTimes("ForYou")
        }
        isActive = false
        adapter?.let {
            // Playback and ads are switched off while the fragment is paused; onResume turns ads
            // back on but does not turn playback back on.
            it.playEnabled = false
            it.showAds = false
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter?.let {
            it.showAds = true
            // A full rebind lets ad rows pick up showAds.
            it.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureShowing);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first creation with no saved state defaults to true; a saved Bundle without the key
        // yields false from getBoolean.
        exposureShowing = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    private val handler = Handler(Looper.getMainLooper(), HandlerCallback(this))

    val pendingMessages = LinkedList<Int>()

    /**
     * Each call queues an entry, but any pending message with what 1 is removed first, so calls
     * made close together lead to a single handler message while pendingMessages still holds one
     * entry per call.
     */
    fun scheduleRefresh() {
        pendingMessages.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * The item must be in the given list: indexOf returns -1 otherwise and removeAt(-1) throws. A
     * copy is edited and submitted, so the list passed in is not changed.
     */
    fun removeItemFromList(newsItem: NewsModel, list: List<NewsModel>) {
        val list = ArrayList<NewsModel>().apply {
            addAll(list)
        }
        val index = list.indexOf(newsItem)

        list.removeAt(index)
        adapter?.submitList(list)
    }

    fun updateItemDecoration() {
        // The old decoration is removed first; without this each mode change would stack one more
        // divider set on the list.
        itemDecoration?.let {
            binding?.list?.removeItemDecoration(it)
        }

        val uiMode = NewsApplication.browserMode()
        // Browser mode 1 uses a 1dp divider with 16dp side margins; other modes use a 6dp divider
        // with no margins set.
        val normalSize = (if (uiMode == 1) 1.dpToPx() else 6.dpToPx()).toInt()
        val decoration = NewsItemDecoration(
            requireContext(),
            normalSize,
            ContextCompat.getColor(requireContext(), R.color.c3)
        ).apply {
            if (uiMode == 1) {
                leftMargin = 16f.dpToPx().toInt()
                rightMargin = 16f.dpToPx().toInt()
            }
            this.dividerCallback = object : NewsItemDecoration.DividerCallback {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // Each row decides its own divider; when there is no adapter or row, a divider
                    // is drawn.
                    return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }

                override fun shouldDrawSpecialDivider(position: Int): Boolean {
                    // A special divider depends on the row above, so position 0 never gets one.
                    val previous = position - 1
                    if (previous < 0) {
                        return false
                    }
                    return adapter?.currentList?.get(previous)?.checkSpecialDivider() ?: false
                }
            }
        }
        itemDecoration = decoration

        binding?.list?.addItemDecoration(decoration)
    }

    fun addHeader(list: MutableList<NewsModel>) {
        // A header row is added only when headerMedia is neither null nor empty, so the ad offset
        // in insertAds changes with it.
        if (!viewModel.headerMedia.isNullOrEmpty()) {
            list.add(NewsModel.ForyouHeaderItem2(viewModel.headerMedia))
        }
    }

    companion object {
        @JvmField
        var count = 0
    }
}
