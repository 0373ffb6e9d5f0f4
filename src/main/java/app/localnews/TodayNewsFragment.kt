/*
 * Shows the "Today" news feed: view-model data becomes one flat list of header rows, news rows, an
 * optional notification hint, interleaved ads and a one-time pinned post, which is then handed to
 * NewsFeedAdapter. Results arrive through the view model's todayNews LiveData, and the companion
 * helpers switch between the list, a no-network view and a location error view. Refreshes go
 * through a message queue plus a main-looper handler, and event-bus events trigger refreshes or
 * coroutines. Stay time runs from onResume and is reported in onPause while exposureCurrentShow is
 * true, a flag that survives recreation through saved state.
 */
package app.localnews

import app.ui.click.MultiClickListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.mainevents.BaseFragment
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.MoreNewsEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.PostUserContentEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.NoticeManager
import app.detail.cover.AnalyticsTracker
import app.detail.cover.ExposureCache
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import databinding.FragmentTodayNewsBinding
import decoration.NewsItemDecoration
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.widget.LocalEmptyView
import ui.widget.NoNetworkView
import app.ui.callbacks.DailyHistoryViewModel
import app.follow2.ObserverDispatcherLite
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class TodayNewsFragment :
    BaseFragment<FragmentTodayNewsBinding>() {
    companion object {
        /**
         * Page index passed to loadTodayNews for the first load in initView.
         */
        const val DEFAULT_INDEX: Int = 0

        /**
         * Builds rows like submitNews, but adds no pinned post and submits without a scroll
         * callback; hides the empty and error views and shows the list.
         */
        @JvmStatic
        fun showNewsContent(fragment: TodayNewsFragment, data: NewsLiveData) {
            fragment.emptyView?.visibility = View.GONE
            fragment.binding?.list?.visibility = View.VISIBLE
            fragment.errorView?.visibility = View.GONE
            val list = ArrayList<NewsModel>()
            fragment.addHeaderItems(list)
            // Same rule as submitNews: the notice goes into a copy of data.news at index 1.
            val rows = ArrayList<NewsModel>(data.news)
            // The inner if yields false when the fragment has no context, so a detached fragment
            // skips the notice without asking NotificationUtils.
            if ((if (fragment.context != null) !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() else false) &&
                rows.isNotEmpty()
            ) {
                // Index 1 puts the hint after the first news row; with a one-row list, add(1, …)
                // appends it, which is a legal index.
                rows.add(1, NewsModel.HintNoticeItem("notice"))
            }
            // Starting at list.size places news and ads after the header rows, e.g. media plus
            // weather headers make the offset 2.
            fragment.insertAds(list, rows, list.size)
            fragment.adapter?.submitList(list)
        }

        /**
         * With no news, the LocalEmptyView is created and attached once, wired to the
         * change-location action, and the list is hidden; with news it falls through to
         * submitNews, which hides this view again.
         */
        @JvmStatic
        fun showNoDataFallback(fragment: TodayNewsFragment, data: NewsLiveData) {
            if (data.news.isEmpty()) {
                fragment.emptyView?.visibility = View.GONE
                val errorView = fragment.errorView
                if (errorView != null) {
                    errorView.visibility = View.VISIBLE
                } else {
                    val view = LocalEmptyView(fragment.requireContext())
                    fragment.errorView = view
                    view.attachTo(fragment.binding?.root)
                    fragment.errorView?.showChangeLocation(ErrorViewAction(fragment))
                }
                fragment.binding?.list?.visibility = View.GONE
            } else {
                fragment.submitNews(data.news)
            }
        }

        /**
         * Posts RefreshEndEvent keyed by its class name on channel(false); when EventBusHolder
         * yields no bus, nothing is posted.
         */
        @JvmStatic
        fun sendRefreshEndEvent(fragment: TodayNewsFragment) {
            val event = RefreshEndEvent()
            val eventBus = EventBusHolder.get() as EventBus?
            if (eventBus != null) {
                val name = RefreshEndEvent::class.java.name
                eventBus.channel(false).post(name, event)
            }
        }

        /**
         * With no news, the NoNetworkView is created and attached once, but its retry listener is
         * rebound on every call; with news it falls through to submitNews.
         */
        @JvmStatic
        fun showEmptyState(fragment: TodayNewsFragment, data: NewsLiveData) {
            if (data.news.isEmpty()) {
                if (fragment.emptyView == null) {
                    val view = NoNetworkView(fragment.requireContext())
                    fragment.emptyView = view
                    view.attachTo(fragment.binding?.root)
                    fragment.binding?.list?.visibility = View.GONE
                }
                fragment.emptyView?.bindRetry(MultiClickListener(fragment, 2))
                fragment.errorView?.visibility = View.GONE
                fragment.emptyView?.visibility = View.VISIBLE
            } else {
                fragment.submitNews(data.news)
            }
        }
    }

    /**
     * Stay time covers resumeTime (set in onResume) up to now, followed by the tracker's title
     * show counts, both under "Today".
     */
    fun reportExposure() {
        AnalyticsTracker.trackStay(
            resumeTime,
            System.currentTimeMillis(),
            "Today"
        )
        exposureTracker?.reportShowTimes("Today")
    }

    /**
     * Created lazily by showEmptyState; null until the first empty result.
     */
    var emptyView: NoNetworkView? = null
    /**
     * Created lazily by showNoDataFallback.
     */
    var errorView: LocalEmptyView? = null
    var exposureTracker: NewsTitleExposureTracker? = null
    var adapter: NewsFeedAdapter? = null
    /**
     * True from initView until onPause; submitNews copies it into the flag given to
     * SubmitScrollCallback.
     */
    var pageVisible = false
    var resumeTime = 0L
    /**
     * Gates reportExposure in onPause; restored in onCreate and true on first creation.
     */
    var exposureCurrentShow = false

    var noticeManager: NoticeManager<NewsModel>? = null
    var itemDecoration: NewsItemDecoration? = null

    /**
     * At most one resume job at a time: onResume cancels the previous one before launching, and
     * onPause cancels it.
     */
    var loadJob: Job? = null

    // 置顶相关
    var pinnedNews: News? = null
    /**
     * Flipped by compareAndSet before the index search, so the first submit while pinnedNews is
     * set uses up the one chance even when no CommonNewsItem is found.
     */
    val pinnedInserted = AtomicBoolean(false)

    override fun createBinding(): FragmentTodayNewsBinding {
        return FragmentTodayNewsBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built before the list and NoticeManager use it; the observer is registered
     * with viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    override fun initView() {
        lifecycleScope.launch(
            Dispatchers.IO,
            block = TodayInitAdapterCoroutine(null)
        )

        val context = requireContext()
        adapter = NewsFeedAdapter(
            context, ItemClickCallbackImpl(this)
            , FailLoadImageCallback(this)
            , this
        )

        binding?.let { binding ->
            binding.list.run {
                // No item animations run when a new list is submitted.
                itemAnimator = null
                adapter = this@TodayNewsFragment.adapter
                // 初始化通知管理器
                noticeManager = this@TodayNewsFragment.adapter?.let { adapter ->
                    NoticeManager(
                        this@TodayNewsFragment,
                        adapter,
                        "Today",
                        UpgradeDialogFragmentAction(this@TodayNewsFragment)
                    )
                }
                // Needs binding.list to exist, so it runs here inside the binding block.
                refreshItemDecoration()
            }

            // 曝光 (made for each view, so the tracker drives this view's back-to-top button)
            exposureTracker = NewsTitleExposureTracker(
                "todayNews",
                NewsTitleExposureCallback(this@TodayNewsFragment),
                binding.actionTop
            )
            // Started, then registered as a scroll listener so it sees every scroll of the list.
            exposureTracker?.start()
            exposureTracker?.let { tracker ->
                binding.list.addOnScrollListener(tracker)
            }

        }

        pageVisible = true
        getViewModel().loadTodayNews(DEFAULT_INDEX)
        // The spinner stays on until a result reaches the observer.
        binding?.swipeRefresh?.isRefreshing = true
        getViewModel().todayNews.observe(viewLifecycleOwner, ObserverDispatcherLite(TodayNewsObserver(this), 0))

        binding?.run {
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener(
                RefreshListener(this@TodayNewsFragment, 2)
            )
        }
    }

    override fun initListener() {
        binding?.run {
            // Resets the tracker's scrollDistance so exposure counting starts again from the top,
            // and hides the button.
            actionTop.setDebouncedClickListener { _ ->
                // 新闻页面，点击返回顶部按钮埋点
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")

                list.scrollToPosition(0)
                // 滑动到顶部后，曝光埋点计算
                exposureTracker?.scrollDistance = 0
                actionTop.visibility = View.GONE
            }
        }

        val mainDispatcher = Dispatchers.Main.immediate
        // Without a bus, none of the observers below are registered; the back-to-top listener
        // above is already set.
        val eventBus = EventBusHolder.get() as EventBus? ?: return
        // Main.immediate runs each handler on the main thread, inline when already there.
        eventBus.observeEvent(
            this,
            LocationEvent::class.java.name,
            mainDispatcher,
            false
        ) { _: LocationEvent ->
            getViewModel().onLocationChanged()
            requestRefresh()
        }

        eventBus.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            mainDispatcher,
            false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch { LikeShareCoroutine(this@TodayNewsFragment, event, null).invokeSuspend(Unit) }
        }

        eventBus.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            mainDispatcher,
            false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { AddCommentCoroutine(this@TodayNewsFragment, event, null).invokeSuspend(Unit) }
        }

        eventBus.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            mainDispatcher,
            false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { DelCommentCoroutine(this@TodayNewsFragment, event, null).invokeSuspend(Unit) }
        }

        eventBus.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            mainDispatcher,
            false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch { NoInterestedCoroutine(this@TodayNewsFragment, event, null).invokeSuspend(Unit) }
        }

        eventBus.observeEvent(
            this,
            MoreNewsEvent::class.java.name,
            mainDispatcher,
            false
        ) { _: MoreNewsEvent ->
            requestRefresh()
        }

        eventBus.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            mainDispatcher,
            false
        ) { _: BrowserModeChangeEvent ->
            refreshItemDecoration()
        }

        // The reader's new post of no local or followed city goes on top of this feed.
        eventBus.observeEvent(
            this,
            PostUserContentEvent::class.java.name,
            mainDispatcher,
            false
        ) { event: PostUserContentEvent ->
            if (event.tab == PostUserContentEvent.TAG_FOR_YOU) addNewsToTopContinuation(this, event.news)
        }
    }

    /**
     * Restarts stay timing, turns ads back on and rebinds every row; any exception from launching
     * the resume job is printed instead of thrown.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        adapter?.notifyDataSetChanged()

        try {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch(
                Dispatchers.IO,
                block = ResumeCoroutine(this, null)
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exposureCurrentShow =
            savedInstanceState?.run { getBoolean("exposure_current_show_fragment") } ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureCurrentShow)
    }

    /**
     * Clears the exposure cache and queues 1; removeMessages before sending means calls in a row
     * leave one pending handler message, while the queue gains an entry per call.
     */
    fun requestRefresh() {
        exposureCacheHolder.value.cache.clear()
        messageQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Reports exposure before pageVisible goes false, then stops the load job and switches
     * location and ads off in the adapter.
     */
    override fun onPause() {
        super.onPause()
        if (exposureCurrentShow) {
            reportExposure()
        }
        pageVisible = false

        loadJob?.cancel()
        adapter?.isLocationEnabled = false
        adapter?.showAds = false
    }

    /**
     * Removes the old decoration first so repeated calls, such as on BrowserModeChangeEvent, don't
     * stack dividers.
     */
    fun refreshItemDecoration() {
        itemDecoration?.let { binding?.list?.removeItemDecoration(it) }
        val browserMode = NewsApplication.browserMode()
        // 浏览模式为1时分隔线高1dp、左右各留16dp，否则分隔线高6dp
        val padding: Int = if (browserMode == 1) 1.dpToPx().toInt()
        else 6.dpToPx().toInt()
        itemDecoration = NewsItemDecoration(requireContext(), padding,
            ContextCompat.getColor(requireContext(),
                R.color.c3))
        if (browserMode == 1) {
            itemDecoration?.leftMargin = 16f.dpToPx().toInt()
            itemDecoration?.rightMargin = 16f.dpToPx().toInt()
        }
        // Divider decisions read the adapter's current rows at draw time.
        itemDecoration?.dividerCallback = NewsLiveDataListener()
        itemDecoration?.let { binding?.list?.addItemDecoration(it) }
    }

    /**
     * Rows are built in this order: headers, copied news with the optional hint, ads, then the
     * pinned post; flag, flag2 and indexHolder tell SubmitScrollCallback whether the page was
     * visible and where the pinned post landed.
     */
    fun submitNews(newsList: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val processedList = ArrayList<NewsModel>()

        // 添加头部项（天气等）
        addHeaderItems(processedList)

        // Inserts at index 1 of a copy of the caller's list, so the list passed in stays as it is.
        // This happens only when the fragment is attached, the list is non-empty and the check
        // returns false.
        val rows = ArrayList<NewsModel>(newsList)
        if ((if (context != null) !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() else false) &&
            rows.isNotEmpty()
        ) {
            rows.add(1, NewsModel.HintNoticeItem("notice"))
        }
        // 插入广告
        val ads = processedList.size
        // ads is the header count, so news and ads are added after the header rows.
        insertAds(processedList, rows, ads)

        val flag = Ref.BooleanRef()
        if (pageVisible) {
            flag.element = true
        }
        val flag2 = Ref.BooleanRef()
        val indexHolder = Ref.IntRef()

        // 置顶新闻只插入一次，放在第一条普通新闻之前
        if (pinnedNews != null && pinnedInserted.compareAndSet(false, true)) {
            // The search runs after ads are inserted, so the pinned post goes right before the
            // first CommonNewsItem even when an ad precedes it.
            val insertIndex = processedList.indexOfFirst { it is NewsModel.CommonNewsItem }
            if (insertIndex != -1) {
                processedList.add(insertIndex, NewsModel.NorPostItem(pinnedNews!!))
                indexHolder.element = insertIndex
                flag2.element = true
            }
        }

        adapter?.submitList(processedList, SubmitScrollCallback(flag, this, flag2, indexHolder))

    }

    /**
     * 添加头部项（天气等）
     */
    fun addHeaderItems(list: MutableList<NewsModel>) {
        // Inserted from index 0, so headers come first; media sits at 0, and weather sits at 1
        // after media or at 0 without it.
        var insertIndex = 0
        if (getViewModel().headerMedia.isNotEmpty()) {
            val list1 = getViewModel().headerMedia
            if (list1.isNotEmpty()) {
                list.add(insertIndex, NewsModel.ForyouHeaderItem2(list1))
                insertIndex++
            }
        }
        if (getViewModel().weather != null && getViewModel().weatherNews.isNotEmpty()) {
            val weatherList = getViewModel().weatherNews
            // Weather is shown only with at least three weather news items; with two, no weather
            // row is added.
            if (weatherList.size >= 3) {
                list.add(insertIndex, NewsModel.TodayWeatherItem(getViewModel().weather, weatherList))
            }
        }
    }

    /**
     * 插入广告
     */
    fun insertAds(newsList: MutableList<NewsModel>, processedList: List<NewsModel>, ads: Int) {
        // Builds the news-and-ad sequence in adList, then splices it into newsList at position
        // ads.
        val adList = ArrayList<NewsModel>()
        var headerCount = 0
        if (newsList.isNotEmpty()) {
            // Counts non-CommonNewsItem rows among the first three of newsList, which at call time
            // holds only headers, so headerCount is 0 to 3.
            for (i in 0 until 3) {
                if (newsList.size > i && newsList[i] !is NewsModel.CommonNewsItem) {
                    headerCount++
                }
            }
        }
        // 第一条广告插在前3项中头部项之后的位置，之后每隔4条新闻交替插入大广告和小广告
        val firstAdIndex = 3 - headerCount
        processedList.forEachIndexed { index, model ->
            if (index == firstAdIndex) {
                adList.add(NewsModel.AdItem("Foryou_First"))
            }
            if (index > firstAdIndex) {
                val offset = index - firstAdIndex
                // Every fourth row after the first ad: offset 4 gives adIndex 1 (odd) and a big
                // AdItem, offset 8 gives adIndex 2 and an AdSmallItem, alternating onward; too few
                // rows to reach firstAdIndex means no ads.
                if (offset % 4 == 0) {
                    val adIndex = offset / 4
                    if (adIndex % 2 != 0) {
                        adList.add(NewsModel.AdItem("Foryou_followup_$adIndex"))
                    } else {
                        adList.add(NewsModel.AdSmallItem("Foryou_followup_$adIndex"))
                    }
                }
            }
            adList.add(model)
        }
        newsList.addAll(ads, adList)
    }

    /**
     * Filled by requestRefresh; the handler posts to the main looper with HandlerCallback.
     */
    val messageQueue = LinkedList<Int>()
    val handler: Handler = Handler(Looper.getMainLooper(), HandlerCallback(this))

    /**
     * ExposureCache is created on first access in requestRefresh.
     */
    val exposureCacheHolder = lazy {
        ExposureCache()
    }

    /**
     * Uses the activity's store and factory, so the same DailyHistoryViewModel instance lives as
     * long as the activity; first access needs an attached fragment because of requireActivity.
     */
    val viewModelLazy = ViewModelLazy(
        DailyHistoryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    fun getViewModel(): DailyHistoryViewModel {
        return viewModelLazy.value
    }

    private inner class NewsLiveDataListener: NewsItemDecoration.DividerCallback {

        /**
         * position indexes adapter.currentList; a null adapter or list means a divider is drawn.
         */
        override fun shouldDrawDivider(position: Int): Boolean {
            val newsModel = adapter?.currentList?.get(position)
            return newsModel?.checkDrawDivider() ?: true
        }

        /**
         * Asks the row above; position 0 has none, so it never gets the special divider.
         */
        override fun shouldDrawSpecialDivider(position: Int): Boolean {
            val idx = position - 1
            return if (idx >= 0) {
                adapter?.currentList?.get(idx)?.checkSpecialDivider()?: false
            } else {
                false
            }
        }
    }

}
