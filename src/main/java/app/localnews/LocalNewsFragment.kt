/*
 * Shows a local news feed. A refresh request is queued and posted as a single main-thread message;
 * that message starts a page-0 load unless one is already running. Results arrive through the view
 * model's LiveData observer, and showNews builds the final list: an optional pinned top item, a
 * notification hint, ads and a footer. Event-bus observers react to network, location, likes,
 * comments, dismissals and browser-mode changes by patching the adapter or queueing another
 * refresh. initView must run first, because most members reach the list through the nullable
 * adapter and binding.
 */
package app.localnews

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import com.talvodex.android.newstoday.core.eventbus.RefreshHomeEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.NoticeManager
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import databinding.LocalNewsBinding
import decoration.NewsItemDecoration
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import ui.widget.LocalEmptyView
import ui.widget.NoNetworkView
import app.ui.callbacks.DailyHistoryViewModel
import eventbus.EventBusHolder
import app.push.receiver.ResidentRefreshReceiver
import submit.NewsSubmitCallback
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import com.applovin.exoplayer2.text.MultiCallbackHandler

class LocalNewsFragment : BaseFragment<LocalNewsBinding>() {

    val viewModel = DailyHistoryViewModel()

    var adapter: NewsFeedAdapter? = null

    var emptyView: NoNetworkView? = null

    var errorView: LocalEmptyView? = null

    var scrollListener: NewsTitleExposureTracker? = null

    /**
     * Set by the handler when a load starts and not cleared in this file. While it is true,
     * further refresh messages are ignored, addNewsToTop does nothing and showNews asks for a
     * scroll to the top.
     */
    var isLoading = false

    var noticeManager: NoticeManager<NewsModel>? = null

    var itemDecoration: NewsItemDecoration? = null

    /**
     * requestRefresh appends each action code here; nothing in this file reads the queue.
     */
    val pendingRefreshes = LinkedList<Int>()

    /**
     * A single footer instance is reused; showNews overwrites its desc and appends it each time.
     */
    var footerItem = NewsModel.ExpandItem("local_footer")

    /**
     * Handles only message 1. requestRefresh removes any queued 1 before sending, so a burst of
     * requests collapses into one load.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> {
                if (isLoading) {
                } else {
                    isLoading = true

                    // Always loads page 0, whatever action codes were queued.
                    viewModel.loadLocalNews(0)
                }
                true
            }
            else -> false
        }
    }

    override fun createBinding(): LocalNewsBinding {
        return LocalNewsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = NewsFeedAdapter(
            requireContext(),
            LocalItemClickHandler(this),
            LocalImageLoadHandler(this),
            fromPage = "Local"
        ).apply {

            val cityId = CityLocator.getServiceCityId()
            val cityName = CityLocator.getDisplayCityName()
            lastShownId = cityName
            highlightText = cityId
        }

        binding?.apply {

            list.itemAnimator = null
            list.adapter = adapter

            val localRefreshAction = LocalRefreshAction(this@LocalNewsFragment)

            // Relies on the adapter created just above; the non-null assertion fails if initView
            // order changes.
            noticeManager = NoticeManager(this@LocalNewsFragment,
                adapter!!, "Local",
                localRefreshAction)

            updateItemDecoration()

            // The tracker is created for each view, so it drives that view's list and
            // back-to-top button.
            scrollListener = NewsTitleExposureTracker(
                "localNews",
                LocalLoadMoreAction(this@LocalNewsFragment),
                actionTop

            ).apply {
                start()
            }
            scrollListener?.let {
                list.addOnScrollListener(it)
            }
        }

        // The load runs from a posted message, so it starts after initView returns and after the
        // LiveData observer below is registered.
        requestRefresh(0)

        binding?.swipeRefresh?.isRefreshing = true
        // Bound to the view lifecycle, so results stop reaching a destroyed view.
        viewModel.newsLiveData.observe(viewLifecycleOwner, NewsStateCallback(this))
        binding?.apply {

            // The back-to-top button starts hidden and fully transparent.
            actionTop.visibility = View.GONE

            actionTop.alpha = 0f

            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(),
                R.color.c5))
            swipeRefresh.setOnRefreshListener(
                MultiCallbackHandler(this@LocalNewsFragment))

        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. topNewsShown is only set
         * here, never reset, so once showNews has inserted the top news, later calls skip it.
         */
        var topNews: News? = null
        val topNewsShown = AtomicBoolean(false)
        fun sendRefreshEnd(fragment: LocalNewsFragment) {
            // The fragment argument is not used; the event is posted on channel(false).
            EventBusHolder.get()?.channel(false)?.post(RefreshEndEvent::class.java.name, RefreshEndEvent())
        }
    }

    override fun initListener() {
        // Every observer below runs on Dispatchers.Main.immediate and receives the fragment as its
        // lifecycle owner.
        EventBusHolder.get()?.observeEvent<NetworkChangeEvent>(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) {
            // The refresh happens only if one was deferred. The flag stays set while the
            // network is still down, so a later change will retry.
            if (needRefresh) {
                if (it.isAvailable) {
                    needRefresh = false

                    requestRefresh(0)
                }
            }
        }

        EventBusHolder.get()
            ?.observeEvent<RefreshHomeEvent>(this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate, false) {
            requestRefresh(0)
        }

        binding?.apply {
            actionTop.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Back_Top_Click",
                    "From", "NewsList")
                list.scrollToPosition(0)
                // Resets the tracker's distance so its state matches the jump to position 0.
                scrollListener?.scrollDistance = 0
            }
        }

        EventBusHolder.get()?.observeEvent<LocationEvent>(this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false) {

            // Only code 0 triggers a refresh. onLocationChanged runs before the request is queued,
            // so it is done before the posted load starts.
            if (it.code == 0) {
                viewModel.onLocationChanged()
                requestRefresh(0)
            }

        }

        EventBusHolder.get()?.observeEvent<LikeShareEvent>(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter?.updateNewsLike(it.news)
            }
        }
        EventBusHolder.get()?.observeEvent<AddCommentEvent>(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) {
            // Comment count changes wait until the view is resumed; adding passes +1 and deleting
            // passes -1.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                adapter?.updateNewsComment(it.commentInfo.newId, 1)
            }
        }
        EventBusHolder.get()?.observeEvent<DelCommentEvent>(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                adapter?.updateNewsComment(it.newsId, -1)
            }
        }

        EventBusHolder.get()?.observeEvent<NoInterestedEvent>(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                adapter?.removeNews(event.newsId)
            }
        }
        EventBusHolder.get()?.observeEvent<BrowserModeChangeEvent>(this,
            BrowserModeChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false) {

            // Rebuilds the divider so its height and margins follow the new browser mode.
            updateItemDecoration()
        }

    }

    /**
     * Builds a fresh list with topNews at index 0 followed by a copy of the current items. It does
     * nothing when the list is empty, a load is running or there is no top news.
     */
    fun addNewsToTop() {
        val before = adapter?.currentList?.size ?: 0
        if (before > 0 && !isLoading && topNews!= null) {
            val list = ArrayList<NewsModel>()
            list.add(
                0, NewsModel.NorPostItem(topNews!!))

            list.addAll(
                adapter?.currentList?.toList() ?: emptyList()
            )

            adapter?.submitList(
                list, NewsSubmitCallback(this))
        }
    }

    /**
     * Interleaves ads into news and inserts the result at startPosition. Ads count as positions.
     * For example, with an empty adapterNews and startPosition 0, the first ad goes after 4 news
     * items. At count 9 the counter becomes 10, times is 2 and a small ad labelled 2 is added.
     * With one leading non-news item and startPosition 1, the first ad falls at count 3, and count
     * 8 gives times 1 and a large ad labelled 1.
     */
    fun insertAds(
        adapterNews: MutableList<NewsModel>,
        news: List<NewsModel>,
        startPosition: Int
    ) {
        val addNews = ArrayList<NewsModel>()
        // Leading items that are not regular news move the first ad up
        var addPosPadding = 0
        if (adapterNews.isNotEmpty()) {
            // Only the first two existing items are checked, so the padding is at most 2 and the
            // first ad position at least 2.
            for (index in 0 until 2) {
                if (adapterNews.size > index && adapterNews[index] !is NewsModel.CommonNewsItem) {
                    addPosPadding++
                }
            }
        }
        val adFirstPos = 4 - addPosPadding
        val adInteval = 5
        var count = startPosition

        news.forEach { item ->
            if (count == adFirstPos) {
                addNews.add(NewsModel.AdItem("Local_First"))
                count += 1
            }
            if (count > adFirstPos && (count - adFirstPos) % adInteval == 0) {
                count+=1
                val times = count/adInteval
                // Follow-up ads alternate between large and small slots
                if (times % 2 != 0) {
                    addNews.add(NewsModel.AdItem("Local_followup_${times}"))
                } else {
                    addNews.add(NewsModel.AdSmallItem("Local_followup_${times}"))
                }
            }
            addNews.add(item)
            count++
        }
        // Empty news adds nothing; startPosition must not exceed adapterNews.size.
        adapterNews.addAll(startPosition, addNews)
    }

    /**
     * Removes the previous decoration before adding the new one, so the list never carries two.
     * Mode 1 uses a 1dp divider with 16dp side margins; any other mode uses 6dp with no margins.
     */
    fun updateItemDecoration() {
        itemDecoration?.let {
            binding?.list?.removeItemDecoration(it)
        }

        val mode = NewsApplication.browserMode()

        val dividerHeight = if (mode == 1) 1.dpToPx() else 6.dpToPx()
        val color = ContextCompat.getColor(requireContext(), R.color.c3)

        val divider = NewsItemDecoration(requireContext(), dividerHeight.toInt(), color)

        if (mode == 1) {
            divider.leftMargin = 16f.dpToPx().toInt()
            divider.rightMargin = 16f.dpToPx().toInt()
        }

        divider.dividerCallback = NewsItemDecoration.DividerCallback {
            // Each item decides whether its divider is drawn; with no current list it defaults to
            // drawing.
            adapter?.currentList?.get(it)?.checkDrawDivider() ?: true
        }

        itemDecoration = divider
        binding?.list?.addItemDecoration(divider)
    }

    fun showNews(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        // Set only when the pinned top news is placed first, and passed to the submit callback.
        val needBackTop = Ref.BooleanRef()

        val adapterNews = arrayListOf<NewsModel>()

        if (topNews != null&&topNewsShown.compareAndSet(false,true)) {
            adapterNews.add(
                0,
                NewsModel.NorPostItem(topNews!!)
            )
            needBackTop.element = true
        }
        // Notification hint goes below the first item when notifications are off
        val shownNews = ArrayList<NewsModel>(news)
        if (context != null && !NotificationUtils.areNotificationsEnabled() && shownNews.isNotEmpty()) {
            // Placed at index 1, below the first news item, and counted as a position when ads are
            // spaced.
            shownNews.add(1, NewsModel.HintNoticeItem("notice"))
        }

        // startPosition is 0, or 1 when the top news was added.
        insertAds(adapterNews, shownNews, adapterNews.size)
        val scrollToTop = Ref.BooleanRef()
        if (isLoading) {
            scrollToTop.element = true
        }

        footerItem.desc = "local_expand_no_network"
        adapterNews.add(footerItem)
        adapter?.submitList(adapterNews, BackTopSubmitCallback(scrollToTop, this, needBackTop))
    }

    /**
     * Besides queueing a load, clears the two MMKV flags and broadcasts a refresh intent built
     * with 2. Each MMKV write is wrapped separately, so a failure in either still lets the
     * broadcast go out.
     */
    fun requestRefresh(action: Int) {
        pendingRefreshes.offer(action)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
        try {
            MMKV.defaultMMKV().encode(
                "key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode(
                "key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }

        NewsApplication.getAppContext().sendBroadcast(ResidentRefreshReceiver.Companion.buildRefreshIntent(2))
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.disposeAll()
        // Drops a queued load so it cannot start after the fragment is destroyed.
        handler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        adapter?.showAds = false
    }

    override fun onResume() {
        super.onResume()

        adapter?.showAds = true
        // Rebinds every row so ad slots update for the new showAds value.
        adapter?.notifyDataSetChanged()
    }
}
