/*
 * Shows a topic's news feed in a pull-to-refresh RecyclerView, with ad rows, an optional
 * notification hint and a footer mixed into the list. initView reads stored deep-link data, builds
 * the adapter, notice manager and exposure tracker, then observes the view model so that each new
 * data list goes through showNews, which lays out ads via insertAds and submits the result.
 * Event-bus listeners set up in initListener edit rows already on screen: likes, comment counts
 * and removed stories. onResume and onPause switch ad display and report time on screen measured
 * from resumeTime.
 */
package ui.topic

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mainevents.BaseFragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData
import com.talvodex.android.newstoday.notice.NoticeManager
import com.tencent.mmkv.MMKV
import databinding.NewsListBinding
import decoration.NewsItemDecoration
import eventbus.EventBusHolder
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sync.NewsEventSync
import app.ui.callbacks.DailyHistoryViewModel
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.runLayoutAnimation
import app.detail.cover.setDebouncedClickListener
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import java.util.LinkedList

/**
 * 专题详情页面
 *
 *
 */
class TopicFragment : BaseFragment<NewsListBinding>() {
    companion object {
        private const val DEFAULT_POSITION = 0
    }
    /**
     * One footer instance, appended as the last row of every list that showNews builds.
     */
    private var footerItem = NewsModel.BottomItem("")
    private var visible = false
    val viewModel: DailyHistoryViewModel = DailyHistoryViewModel()

    private var adapter: NewsFeedAdapter? = null
    private var targetNewsId: Long = 0L
    /**
     * Adapter index of the story matching targetNewsId, found by showNews and used for scrolling
     * once the list is drawn.
     */
    private var targetIndex: Int = DEFAULT_POSITION
    var resumeTime : Long= 0
    private var itemDecoration: NewsItemDecoration? = null

    var emptyView: NoNetworkView? = null

    private var loadingView: CommonEmptyView? = null

    var noticeManager: NoticeManager<NewsModel>? = null

    /**
     * Queue of refresh requests; scheduleRefresh always offers 1, so the queue only needs
     * draining, not ordering.
     */
    private val pendingRefreshes = LinkedList<Int>()

    /**
     * Runs on the main looper, so queued work touches fragment state on the UI thread whatever
     * thread scheduled it.
     */
    private val refreshHandler = Handler(Looper.getMainLooper()) { msg ->
        ProcessRefreshWork()
        true
    }
    /**
     * Sets needRefresh, then polls one value and keeps polling while the queue still holds that
     * same value, so repeated requests collapse into one pass.
     */
    private fun ProcessRefreshWork() {
        needRefresh = true
        var index = pendingRefreshes.poll()
        while (pendingRefreshes.contains(index)) {
            index = pendingRefreshes.poll()
        }
    }

    var trackingEnabled = false

    var exposureTracker: NewsTitleExposureTracker? = null

    override fun createBinding(): NewsListBinding =
        NewsListBinding.inflate(layoutInflater)

    override fun initView() {
        // Starts loading at once; the newsData observer below receives the result.
        viewModel.refresh()
        var deepLinkData: DeepLinkData? = null
        // The outer try catches JSON failures; on any failure deepLinkData stays null.
        try {
            var deepLinkJsonStr = ""
            try {
                deepLinkJsonStr = MMKV.defaultMMKV().decodeString("deeplink_intent_data").orEmpty()
            } catch (e: Exception) {
                e.toString()
            }
            deepLinkData = GsonUtil.getGson().fromJson(
                deepLinkJsonStr,
                DeepLinkData::class.java
            )
        } catch (e: Exception) {
            e.toString()
        }
        // A missing or non-numeric specialId becomes DEFAULT_POSITION (0), which later means the
        // page was not opened from a deep link.
        val specialId = (deepLinkData?.parameterMap?.get("specialId") ?: "0").toIntOrNull() ?: DEFAULT_POSITION

        adapter = NewsFeedAdapter(
            requireContext(),
            ItemActionHandler(this),
            CoverImageLoader(this),
            )
        binding?.apply {
            // With no item animator, in-place row updates from the event handlers redraw without
            // change animations.
            rvTopicNews.itemAnimator = null
            rvTopicNews.adapter = adapter

            // Gets the adapter created just above, so the non-null assertion holds at this point.
            noticeManager =
                NoticeManager(this@TopicFragment, adapter!!, "Home_Topic", RefreshCallback(this@TopicFragment))
            refreshDecoration()


            val backButton = actionTop

            // Built for each view, so the tracker drives this view's back-to-top button.
            exposureTracker = NewsTitleExposureTracker("topicNews", ExposureCallback(this@TopicFragment), backButton)
            exposureTracker?.start()

            // Scrolls to the top, shows the spinner and reloads; the observer hides the spinner
            // when data arrives.
            backButton.setDebouncedClickListener {
                rvTopicNews.scrollToPosition(0)
                swipeRefresh.isRefreshing = true
                viewModel.refresh()
            }

            exposureTracker?.let {
                // The tracker watches scrolling to record exposures and to drive the back-to-top
                // button.
                this.rvTopicNews.addOnScrollListener(it)
            }
        }
        binding?.swipeRefresh?.isRefreshing = true

        // Every emission rebuilds the whole adapter list through showNews.
        viewModel.newsData.observe(viewLifecycleOwner) {
            showNews(it as List<NewsModel>)
            binding?.swipeRefresh?.isRefreshing = false
            // The jump runs only once per target: targetNewsId is reset right after the scroll is
            // requested.
            if (targetNewsId != DEFAULT_POSITION.toLong()) {
                binding?.run {
                    setScrollPosition(targetIndex)
                    targetNewsId = DEFAULT_POSITION.toLong()
                }
            }
        }

        binding?.apply {
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(
                 ContextCompat.getColor(requireContext(), R.color.c5))
            // On pull-to-refresh, time on screen is reported first, then data reloads and the pull
            // is logged.
            swipeRefresh.setOnRefreshListener {
                updateTime()
                viewModel.refresh()
                pageInFirst()
            }
        }
        // A deep-link open logs its event type, then the stored intent is removed so later opens
        // log "Others".
        if (specialId != DEFAULT_POSITION) {
            val from = deepLinkData?.eventType()
            AnalyticsTracker.logEvent("Toptic_Show", "From", from)
            try {
                MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
            } catch (e: Exception) {
                e.toString()
            }
        }else{
            AnalyticsTracker.logEvent("Toptic_Show", "From", "Others")
        }
    }

    override fun initListener() {
        // Acts only while needRefresh is set and clears it first; with the network back,
        // scheduleRefresh queues work that sets it again.
        EventBusHolder.get()?.observeEvent(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NetworkChangeEvent ->
            if (!needRefresh)
                return@observeEvent
            needRefresh = false
            if (event.isAvailable) {
                scheduleRefresh()
            }
        }

        // Every row with the same news id gets the new counts and liked flag. The fields change on
        // objects already in the adapter's list, so each row is redrawn with notifyItemChanged,
        // not by submitting a new list.
        EventBusHolder.get()?.observeEvent(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LikeShareEvent ->
            adapter?.let {
                val newsList: List<NewsModel>? = it.currentList
                newsList?.let {
                    for ((index, newsItem) in it.withIndex()) {
                        if (newsItem is NewsModel.CommonNewsItem) {
                            if (event.news.newsId == newsItem.news.newsId) {
                                newsItem.news.likeCount = event.news.likeCount
                                newsItem.news.shareCount = event.news.shareCount
                                newsItem.news.isLiked = event.news.isLiked
                                NewsEventSync.sync(event, newsItem.news)
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // Comment added
        EventBusHolder.get()?.observeEvent(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: AddCommentEvent ->
            lifecycleScope.launch {
                adapter?.currentList?.let { newsList ->
                    for ((index, newsItem) in newsList.withIndex()) {
                        if (newsItem is NewsModel.CommonNewsItem) {
                            if (event.commentInfo.newId == newsItem.news.newsId) {
                                // Each matching row gains one comment and is redrawn.
                                newsItem.news.commentCountAdd(1)
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // Comment deleted
        EventBusHolder.get()?.observeEvent(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: DelCommentEvent ->
            lifecycleScope.launch {
                adapter?.currentList?.let { newsList ->
                    for ((index, newsItem) in newsList.withIndex()) {
                        if (newsItem is NewsModel.CommonNewsItem) {
                            if (event.newsId == newsItem.news.newsId) {
                                // Each matching row loses one comment, the reverse of the add
                                // handler above.
                                newsItem.news.commentCountAdd(-1)
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // Builds a new list without rows of the three story types whose id matches; ads, hints and
        // the footer are kept, and the new list is submitted.
        EventBusHolder.get()?.observeEvent(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NoInterestedEvent ->
            val summarys = mutableListOf<NewsModel>()
            adapter?.currentList?.let { newsList ->
                for (newsItem in newsList) {
                    when (newsItem) {
                        is NewsModel.CommonNewsItem -> if (event.newsId != newsItem.news.newsId) {
                            summarys.add(newsItem)
                        }
                        is NewsModel.ElectionDiscussItem -> if (event.newsId != newsItem.news.newsId) {
                            summarys.add(newsItem)
                        }
                        is NewsModel.NorPostItem -> if (event.newsId != newsItem.news.newsId) {
                            summarys.add(newsItem)
                        }
                        else -> {
                            summarys.add(newsItem)
                        }
                    }
                }
            }
            adapter?.submitList(summarys)
        }

        // Browser mode changes divider height and margins, so the decoration is rebuilt.
        EventBusHolder.get()?.observeEvent(this, BrowserModeChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { event: BrowserModeChangeEvent ->
            refreshDecoration()
        }
    }



    /**
     * Adds newsListData plus ads into newMList at index dataSize; newDataSize counts rows, ads
     * included. From showNews, newMList is empty, so firstLoadAdPos stays 1. Tracing from 0: item
     * 0 lands at row 0, "Topic_First" at row 1, items 1–4 follow, then "Topic_followup_1" (large,
     * since 7/5=1 is odd), four more items, then "Topic_followup_2" (small, since 12/5=2 is even).
     */
    private fun insertAds(newMList: MutableList<NewsModel>, newsListData: List<NewsModel>, dataSize: Int) {
        var newDataSize = dataSize
        val adLists = mutableListOf<NewsModel>()
        var firstLoadAdPos = 1
        // A head hint at index 0 pushes the first ad one row lower.
        if (newMList.isNotEmpty() && newMList[0] is NewsModel.HintHeadItem) {
            firstLoadAdPos += 1
        }

        for (item in newsListData) {
            if (newDataSize == firstLoadAdPos) {
                adLists.add(
                    NewsModel.AdItem(
                        "Topic_First"
                    )
                )
                newDataSize++
            }

            // After the first ad, a followup ad comes whenever the row count past firstLoadAdPos
            // is a multiple of 5.
            if (newDataSize > firstLoadAdPos && (newDataSize - firstLoadAdPos) % 5 == 0) {
                newDataSize++
                val adPos = (newDataSize - firstLoadAdPos)
                if (newDataSize / 5 % 2 != 0) {
                    adLists.add(NewsModel.AdItem("Topic_followup_${adPos / 5}"))
                } else {
                    adLists.add(NewsModel.AdSmallItem("Topic_followup_${adPos / 5}"))
                }
            }
            adLists.add(item)
            newDataSize++
        }

        // Ads and items go in as one batch at dataSize, keeping anything already in newMList
        // before them.
        newMList.addAll(dataSize, adLists)
    }



    /**
     * Replaces the list's decoration to match the stored browser mode. The old one is removed
     * first, or repeated calls would stack dividers.
     */
    private fun refreshDecoration() {
        // 移除旧的 ItemDecoration
        itemDecoration?.let {
            binding?.rvTopicNews?.removeItemDecoration(it)
        }

        val browserMode = try {
            // Defaults to mode 1 when the key is absent or MMKV fails.
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 1)
        } catch (e: Exception) {
            e.toString()
            1 
        }

        // Mode 1 gets a 1dp divider with 16dp side margins; any other mode gets a 6dp divider at
        // full width.
        val dividerHeight = if (browserMode != 1) {
            6.dpToPx().toInt()
        } else {
            1.dpToPx().toInt()
        }

        val newItemDecoration = NewsItemDecoration(
            requireContext(),
            dividerHeight,
            ContextCompat.getColor(requireContext(), R.color.c3)
        )

        if (browserMode == 1) {
            newItemDecoration.leftMargin = 16f.dpToPx().toInt()
            newItemDecoration.rightMargin = 16f.dpToPx().toInt()
        }

        newItemDecoration.dividerCallback = object : NewsItemDecoration.DividerCallback {
            // Each item decides through checkDrawDivider; with no adapter, a divider is drawn.
            override fun shouldDrawDivider(position: Int): Boolean {
                adapter?.let {
                    val model: NewsModel? = it.currentList[position]
                    model?.let { itemData ->
                        return itemData.checkDrawDivider()
                    }
                }
                return true
            }
        }
        itemDecoration = newItemDecoration
        binding?.rvTopicNews?.addItemDecoration(newItemDecoration)
    }

    /**
     * Hides the empty and loading views, builds the row list and submits it to the adapter.
     */
    private fun showNews(newswrapper: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.rvTopicNews?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        val newMList: MutableList<NewsModel> = arrayListOf<NewsModel>().toMutableList()
        val rows = ArrayList<NewsModel>(newswrapper)
        // With notifications off, a hint row goes in second place, before ads are counted, so it
        // takes an item slot in insertAds.
        if(context != null && !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()){
            if (rows.isNotEmpty()) {
                rows.add(1, NewsModel.HintNoticeItem("notice"))
            }
        }

        val dataSize = newMList.size
        insertAds(newMList, rows, dataSize)

        // Finds the adapter index of the target story; with duplicates, the last match wins.
        if (targetNewsId != DEFAULT_POSITION.toLong()) {
            for ((index, newsItem) in  newMList.withIndex()) {
                if (newsItem is NewsModel.CommonNewsItem) {
                    if (targetNewsId == newsItem.news.newsId) {
                        targetIndex = index
                    }
                }
            }
        }

        // Added after ads, so the footer is always the final row.
        newMList.add(footerItem)
        binding?.run {
            runLayoutAnimation(this.rvTopicNews, 0)
        }
        adapter?.submitList(newMList)
    }


    /**
     * Scrolls once the list has laid out. Index 0 stays 0; other indexes go to 8 rows before the
     * tens boundary, such as 30 to 22 and 25 to 12.
     */
    private fun setScrollPosition(targetIndex: Int) {
        binding?.run {
            rvTopicNews.doOnLayout {
                val layoutManager = rvTopicNews.layoutManager as LinearLayoutManager
                val visiblePosition = when {
                    targetIndex == 0 -> targetIndex
                    targetIndex % 10 == 0 -> targetIndex - 8
                    else -> (targetIndex / 10) * 10 - 8
                }
                layoutManager.scrollToPositionWithOffset(visiblePosition, 0)
            }
        }
    }



    private fun pageInFirst() {
        viewModel.refresh()
        AnalyticsTracker.logEvent("Toptic_List_Pull")
    }

    /**
     * Does nothing without a tracker or once it reports refreshSent. Removing the queued message
     * before sending means one handler run serves all pending requests.
     */
    fun scheduleRefresh() {
        val tracker = exposureTracker ?: return
        if (tracker.refreshSent) return
        pendingRefreshes.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }


    /**
     * Reports the stay from resumeTime to now, plus title exposure counts, only while
     * trackingEnabled is set.
     */
    private fun updateTime() {
        if (!trackingEnabled) return
        AnalyticsTracker.trackStay(resumeTime, System.currentTimeMillis(), "Topic")
        exposureTracker?.reportShowTimes("Topic")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases adapter resources when the fragment itself is destroyed, not just its view.
        adapter?.disposeAll()
    }

    override fun onPause() {
        super.onPause()
        updateTime()
        visible = false
        // Ads stop showing while the page is paused; onResume turns them back on.
        adapter?.showAds = false
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        // Rebinds all rows so ad rows see the restored showAds flag.
        adapter?.notifyDataSetChanged()
    }
}
