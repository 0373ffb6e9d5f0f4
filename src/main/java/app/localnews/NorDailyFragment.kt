/*
 * Loads and shows the news list for one daily slot, chosen by the `dailyTime` and `dailyIndex`
 * arguments, using `DailyHistoryViewModel` for data and `NewsFeedAdapter` for rows. `initView`
 * does the setup in order: it reads the arguments, subscribes to event-bus events, and builds the
 * adapter, notice manager, divider decoration and scroll tracker. It then sends the first request
 * in mode 0 and observes `newsLiveData`. Each emission is routed to one of four outcomes: the
 * no-network view, the empty view, a first fill through `showNews`, or a refresh of the existing
 * list. Reloads go through `requestRefresh`, which coalesces bursts on the main looper.
 * `insertAds` interleaves ad rows, and `onResume`/`onPause` switch `showAds` on and off.
 */
package app.localnews

import app.home.coupon.ClickHandler
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx
import app.detail.cover.isDoubleTap
import app.detail.cover.isRepeatTap
import app.detail.cover.loadOriginalImage
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.callbacks.DailyHistoryViewModel
import app.ui.click.ClickEvent
import com.blankj.utilcode.util.NotificationUtils
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshNorDailyTempEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.notice.NoticeManager
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import databinding.FragmentDailyHistoryNewsBinding
import decoration.NewsItemDecoration
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import java.util.LinkedList

class NorDailyFragment : BaseFragment<FragmentDailyHistoryNewsBinding>() {

    /**
     * Start time passed to every `requestNews` call and to `LoadParamBean`. A matching
     * `RefreshNorDailyTempEvent` replaces it.
     */
    var dailyTime = 0L
    /**
     * Identifies this fragment's slot. Events are accepted only when their `changeIndex` equals
     * it, and it also labels the detail source string, the ad keys and the analytics calls.
     */
    var dailyIndex = DEFAULT_INDEX
    var newsAdapter: NewsFeedAdapter? = null
    var noNetworkView: NoNetworkView? = null
    private var emptyView: CommonEmptyView? = null
    /**
     * Cleared after every list emission and in `onPause`.
     */
    private var isLoading = false
    /**
     * Created once in `initView` and fed scroll callbacks by the list. It triggers the load-more
     * action, and the back-to-top button resets its `scrollDistance`.
     */
    private var loadMoreController: NewsTitleExposureTracker? = null
    var lastResumeTime: Long = 0
    /**
     * When true, `onPause` sends stay time and show counts through `reportExposure`.
     */
    var needReportExposure = false
    private var noticeManager: NoticeManager<NewsModel>? = null
    /**
     * Kept so `updateItemDecoration` can remove the previous decoration before adding a new one.
     * Without this, dividers would stack after each browser mode change.
     */
    private var itemDecoration: NewsItemDecoration? = null

    private val viewModel = DailyHistoryViewModel()

    companion object {
        const val DEFAULT_INDEX = 0


        // Posts a `RefreshEndEvent`, keyed by its class name, on the channel selected with
        // `false`, the same flag the observers below pass. Nothing is posted when `EventBusHolder`
        // returns null.
        private fun postRefreshEndEvent(fragment: NorDailyFragment) {
            val value = RefreshEndEvent()
            (EventBusHolder.get() as EventBus?)?.let {
                val key = RefreshEndEvent::class.java.name
                it.channel(false).post(key, value)
            }
        }
    }


    override fun createBinding(): FragmentDailyHistoryNewsBinding {
        return FragmentDailyHistoryNewsBinding.inflate(layoutInflater)
    }

    /**
     * Reads arguments first because the event filters, `NoticeManager` key and first request all
     * depend on `dailyTime` and `dailyIndex`.
     */
    override fun initView() {
        arguments?.let {
            // Without arguments the fragment keeps 0 and `DEFAULT_INDEX`.
            dailyTime = it.getLong("ex_daily_time", 0)
            dailyIndex = it.getInt("ex_daily_index", DEFAULT_INDEX)
        }

        (EventBusHolder.get() as EventBus?)?.apply {
            // Every observer is registered with this fragment as owner and dispatched on
            // `Dispatchers.Main.immediate`, so handlers may touch views directly.
            observeEvent(
                this@NorDailyFragment,
                RefreshNorDailyTempEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: RefreshNorDailyTempEvent ->
                if (event.startTime != 0L && event.changeIndex == dailyIndex) {
                    dailyTime = event.startTime
                    requestRefresh()
                }
            }

            observeEvent(
                this@NorDailyFragment,
                LikeShareEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: LikeShareEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Like/share and not-interested events run at once in the view lifecycle
                    // scope. Comment add/delete use `launchWhenStarted`, which suspends them while
                    // the view is below STARTED.
                    LikeShareCoroutine(this@NorDailyFragment, event).invokeSuspend(Unit)
                }
            }

            observeEvent(
                this@NorDailyFragment,
                AddCommentEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: AddCommentEvent ->
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    AddCommentCoroutine(this@NorDailyFragment, event).invokeSuspend(Unit)
                }

            }

            observeEvent(
                this@NorDailyFragment,
                DelCommentEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: DelCommentEvent ->
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    DelCommentCoroutine(this@NorDailyFragment, event).invokeSuspend(Unit)
                }
            }

            observeEvent(
                this@NorDailyFragment,
                NoInterestedEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: NoInterestedEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    RemoveNoInterestedCoroutine(this@NorDailyFragment, event).invokeSuspend(Unit)
                }
            }
            // A browser mode change rebuilds the divider decoration, because divider height and
            // margins depend on the mode.
            observeEvent(
                this@NorDailyFragment,
                BrowserModeChangeEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { _: BrowserModeChangeEvent ->
                updateItemDecoration()
            }
        }

        // Taps are dropped when `isRepeatTap` reports a repeat. A list-item tap assumes the model
        // is a `News`.
        val clickAction: (anchorView: View, model: Any, event: ClickEvent) -> Unit =
            { _, model, event ->
                if (!isRepeatTap()) {
                    when (event) {
                        ClickEvent.CLICK_NEW_LIST_ITEM,
                        -> {
                            model as News
                            // The item is marked read before the host check, so it is marked even
                            // when the detail screen is not opened.
                            model.isRead = 1
                            if (activity is MainActivity) {
                                // The source string is `"Calendar_<dailyIndex>"`, and
                                // `LoadParamBean` carries the view model's `loadType` plus
                                // `dailyTime`. For example, slot 2 sends `"Calendar_2"`.
                                NewsDetailLauncher.startDetailActivity(
                                    requireActivity(),
                                    model.id,
                                    model.newsId,
                                    null,
                                    null,
                                    "Calendar_$dailyIndex",
                                    0,
                                    true,
                                    -1,
                                    LoadParamBean(viewModel.loadType, 0, dailyTime),
                                    preOpenNews = "norDaily",
                                )
                            }
                        }

                        // Comment taps open the comment list only for `News` models, using their
                        // `objType` and `newsId`.
                        ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                            if (model is News) {
                                val innerNews = model
                                CommentListActivity.start(
                                    requireActivity(),
                                    innerNews.objType,
                                    innerNews.newsId
                                )
                            }
                        }

                        ClickEvent.CLICK_NOTICE_OPEN -> {
                            noticeManager?.onNoticeClick()
                        }

                        else -> Unit
                    }
                }
            }

        // Reacts only to `LOAD_CACHE_IMAGE` on a `News` bound to a `ShapeableImageView`. Loading
        // runs in the fragment's `lifecycleScope`, not the view's.
        val imageLoadAction: (View, Any, ClickEvent) -> Unit = { view, model, event ->
            if (event == ClickEvent.LOAD_CACHE_IMAGE && model is News && view is ShapeableImageView) {
                loadOriginalImage(model, view, lifecycleScope)
            }
        }

        // The list setup below runs only while `binding` is non-null.
        newsAdapter = NewsFeedAdapter(requireContext(), clickAction, imageLoadAction).also { adapter ->
            binding?.run {
                // A null item animator disables item animations, so `notifyItemChanged` redraws
                // rows without a cross-fade.
                list.itemAnimator = null
                list.adapter = adapter


                // The notice key is the month-day text of `dailyTime`, computed once here. Its
                // callback reloads the list through `requestRefresh`.
                noticeManager = NoticeManager(
                    fragment = this@NorDailyFragment,
                    adapter = adapter,
                    key = DateHelper.formatMonthDay(requireContext(), dailyTime),
                    callback = {
                        requestRefresh()
                    }
                )

                updateItemDecoration()

                // The tracker is created only once and kept across calls, but it is added as a
                // scroll listener to the current list each time this block runs.
                if (loadMoreController == null) {
                    val loadMoreAction: () -> Unit = {
                        if (!isDoubleTap()) {
                            // Load-more requests use mode 1 and are skipped when `isDoubleTap`
                            // reports a double tap.
                            viewModel.requestNews(dailyTime, dailyIndex, 1)
                        }
                    }
                    loadMoreController = NewsTitleExposureTracker(
                        "dailyHistoryNews",
                        loadMoreAction,
                        actionTop
                    )
                    loadMoreController?.start()
                }
                loadMoreController?.let { list.addOnScrollListener(it) }
                // Back-to-top logs the click and jumps to position 0 without smooth scrolling. It
                // also zeroes the tracker's `scrollDistance` so its scroll measurement starts
                // over.
                actionTop.setDebouncedClickListener {
                    AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
                    list.scrollToPosition(0)
                    loadMoreController?.scrollDistance = 0
                }
            }
        }

        // The first request is sent and the spinner shown before observing. A new `LiveData`
        // observer still receives the latest value once the owner is active.
        viewModel.requestNews(dailyTime, dailyIndex, 0)
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.newsLiveData.observe(viewLifecycleOwner) { newsModel ->
            DateHelper.formatMonthDay(requireContext(), dailyTime)
            if (newsModel != null) {
                newsAdapter?.let {
                    // Offline branch. When the adapter is still empty and no cached news came
                    // back, a `NoNetworkView` is created once and the list is hidden; otherwise
                    // the returned news is shown.
                    if (newsModel.noNetWork) {
                        if (it.currentList.isEmpty()) {
                            if (newsModel.news.isEmpty()) {
                                if (noNetworkView == null) {
                                    noNetworkView = NoNetworkView(requireContext()).apply {
                                        attachTo(binding?.root)
                                    }
                                    binding?.list?.visibility = View.GONE
                                }
                                // The retry handler is rebound on every offline emission that
                                // reaches this point.
                                noNetworkView?.bindRetry(ClickHandler(this@NorDailyFragment, 1))
                                emptyView?.visibility = View.GONE
                                noNetworkView?.visibility = View.VISIBLE
                            } else {
                                showNews(newsModel.news)
                            }
                           // `RefreshEndEvent` is posted only when the adapter was empty before
                           // this emission.
                           postRefreshEndEvent(this)
                        } else {
                            noNetworkView?.visibility = View.GONE
                            binding?.list?.visibility = View.VISIBLE
                            emptyView?.visibility = View.GONE
                            // With rows present and nothing new, only the last row is redrawn with
                            // an empty payload. For example, 20 rows lead to
                            // `notifyItemChanged(19, "")`, and a single row is left alone.
                            if (newsModel.news.isEmpty()) {
                                val newsCount = newsAdapter?.currentList?.size ?: 0
                                if (newsCount > 1) {
                                    newsAdapter?.notifyItemChanged(newsCount - 1, "") // 无网络，最后一条发生变化
                                }
                            }
                        }
                    } else {
                        // Online branch. The empty view is reused if it exists; otherwise it is
                        // created and attached.
                        if (it.currentList.isEmpty()) {
                            if (newsModel.news.isEmpty()) {
                                noNetworkView?.visibility = View.GONE
                                emptyView?.apply {
                                    visibility = View.VISIBLE
                                } ?: CommonEmptyView(requireContext()).apply {
                                    emptyView = this
                                    attachTo(binding?.root)
                                }
                                binding?.list?.visibility = View.GONE
                            } else {
                                showNews(newsModel.news)
                            }
                            postRefreshEndEvent(this)

                        } else {
                            // Same last-row refresh as the offline branch when the list already
                            // has rows and the result is empty.
                            if (newsModel.news.isEmpty()) {
                                val newsCount = newsAdapter?.currentList?.size ?: 0
                                if (newsCount > 1) {
                                    newsAdapter?.notifyItemChanged(
                                        newsCount - 1,
                                        ""
                                    ) // 有网络，最后一条发生变化
                                }
                            } else {
                                noNetworkView?.visibility = View.GONE
                                binding?.list?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                // The new items replace the whole list rather than being appended.
                                // Ads are placed from position 0 as in `showNews`, but no notice
                                // row is added.
                                val news = newsModel.news
                                val list = mutableListOf<NewsModel>()
                                insertAds(list, news, list.size)
                                it.submitList(list)
                            }
                        }
                    }
                }
            }
            // The spinner and `isLoading` are reset on every emission, including a null one.
            binding?.swipeRefresh?.isRefreshing = false
            isLoading = false
        }
    }

    /**
     * The back-to-top button starts hidden and fully transparent. The spinner shows until the
     * first emission, and pull-to-refresh goes through `requestRefresh`.
     */
    override fun initListener() {
        binding?.actionTop?.visibility = View.GONE
        binding?.actionTop?.alpha = 0f
        binding?.swipeRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding?.swipeRefresh?.isRefreshing = true
        binding?.swipeRefresh?.setOnRefreshListener {
            requestRefresh()
        }
    }

    /**
     * 广告及间隔广告位展示controller
     */
    private fun insertAds(
        list: MutableList<NewsModel>,
        news: List<NewsModel>,
        start: Int,
    ) {
        // `realIndex` tracks each item's position in the final list, ads included. Both callers
        // pass an empty list, so `firstAdPos` is 3.
        val result = mutableListOf<NewsModel>()
        val firstAdPos = 4 - if (list.isNotEmpty() && list[0] is NewsModel.HintHeadItem) {
            2
        } else {
            1
        }

        var realIndex = start
        // Trace from start 0: `n0`,`n1`,`n2`; at 3 the first ad; `n3`–`n6`; at 8, `(8-3)%5==0`, so
        // `followAdIndex` is 9/5=1 (odd) and a large ad goes in before `n7`; at 13 the index is
        // 14/5=2 (even), so a small ad goes in before `n11`. The result is ads at positions 3, 8,
        // 13, …, with follow-ups alternating large and small.
        news.forEach { news ->
            if (realIndex == firstAdPos) {
                result.add(NewsModel.AdItem("${dailyIndex}_First"))
                realIndex++
            }
            if (realIndex > firstAdPos && (realIndex - firstAdPos) % 5 == 0) {

                realIndex++
                val followAdIndex = realIndex / 5
                if (followAdIndex % 2 != 0) {
                    result.add(NewsModel.AdItem("${dailyIndex}_followup_$followAdIndex"))
                } else {
                    result.add(NewsModel.AdSmallItem("${dailyIndex}_followup_$${followAdIndex}"))
                }
            }
            result.add(news)
            realIndex++
        }
        // Inserting at `start` keeps any rows already in the list ahead of the new block.
        list.addAll(start, result)
    }

    /**
     * Each `requestRefresh` adds an entry, and the handler requests only while the queue is
     * non-empty. The handler returns true to mark the message handled.
     */
    private val pendingRefreshQueue = LinkedList<Int>()
    private val refreshHandler = Handler(Looper.getMainLooper()) { _ ->
        if (pendingRefreshQueue.isNotEmpty()) {
            viewModel.requestNews(dailyTime, dailyIndex, 0)
            binding?.swipeRefresh?.isRefreshing = true
        }
        true
    }

    /**
     * Removing any pending message 1 before sending a new one collapses calls made in the same
     * main-loop turn. For example, three calls before the looper runs produce one
     * `requestNews(dailyTime, dailyIndex, 0)`.
     */
    fun requestRefresh() {
        pendingRefreshQueue.offer(1)
        refreshHandler.let {
            it.removeMessages(1)
            it.sendEmptyMessage(1)
        }
    }

    /**
     * Reports stay time from `lastResumeTime` to now under the slot index, then the tracker's show
     * counts under the same label.
     */
    fun reportExposure() {
        AnalyticsTracker.trackStay(
            lastResumeTime,
            System.currentTimeMillis(),
            dailyIndex.toString(),
        )
        loadMoreController?.reportShowTimes(dailyIndex.toString())
    }


    /**
     * Browser mode 1 gets a 1dp divider with 16dp side margins; any other mode gets a full-width
     * 6dp divider. Both use color `c3`.
     */
    private fun updateItemDecoration() {
        itemDecoration?.let { binding?.list?.removeItemDecoration(it) }
        val browserMode: Int = NewsApplication.browserMode()

        val dividerHeight = if (browserMode == 1) {
            1.dpToPx().toInt()
        } else {
            6.dpToPx().toInt()
        }

        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c3)
        val itemDecoration = NewsItemDecoration(requireContext(), dividerHeight, dividerColor)

        if (browserMode == 1) {
            val margin = 16f.dpToPx().toInt()
            itemDecoration.leftMargin = margin
            itemDecoration.rightMargin = margin
        }
        itemDecoration.dividerCallback = object : NewsItemDecoration.DividerCallback {
            override fun shouldDrawDivider(position: Int): Boolean {
                // Each row decides via `checkDrawDivider`. When the adapter is null or the row
                // returns null, the divider is drawn.
                return newsAdapter?.let { adapter -> adapter.currentList[position]?.checkDrawDivider() } ?: true
            }
        }
        this.itemDecoration = itemDecoration
        binding?.list?.addItemDecoration(itemDecoration)
    }

    /**
     * Hides the no-network and empty views and shows the list before submitting a fresh list, so
     * any earlier rows are replaced.
     */
    private fun showNews(list: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val newsData = mutableListOf<NewsModel>()
        val items = ArrayList(list)
        // The notice row is added only when notifications are disabled and there is at least one
        // item. With exactly one item it lands at the end.
        if (context != null) {
            // The notice goes in at index 1 of a copy of the caller's list, before ads are placed,
            // so it takes up one of the slots counted by insertAds.
            if (!NotificationUtils.areNotificationsEnabled() && items.isNotEmpty()) {
                items.add(1, NewsModel.HintNoticeItem("notice"))
            }
        }
        insertAds(newsData, items, newsData.size)
        newsAdapter?.submitList(newsData)
    }



    /**
     * Runs on fragment destruction, not view destruction, releasing whatever the adapter holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        newsAdapter?.disposeAll()
    }

    /**
     * Reports exposure only when flagged, then stops ad display while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        if (needReportExposure) {
            reportExposure()
        }
        isLoading = false
        newsAdapter?.showAds = false
    }

    /**
     * The resume time set here is the start of the span `reportExposure` measures.
     * `notifyDataSetChanged` rebinds every row so ad rows pick up `showAds` again.
     */
    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        newsAdapter?.showAds = true
        newsAdapter?.notifyDataSetChanged()

    }
}
