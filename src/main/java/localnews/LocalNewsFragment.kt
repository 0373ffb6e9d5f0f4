/*
 * Shows one city's local news feed in a swipe-to-refresh list and rebuilds the list each time the
 * view model's news LiveData emits. Refresh requests from start-up, pull-down and reconnects all
 * go through requestRefresh, which merges them on a main-thread handler and broadcasts a refresh
 * intent. onNewsLoaded builds the list that is shown: an optional pending story for this city
 * first, then a hint notice, then news mixed with ad slots by insertAds, then a footer item last.
 * Listeners registered in initListener react to like, comment and not-interested events, and
 * redraw dividers when the browser mode changes.
 */
package localnews

import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.AnalyticsTracker
import callback.ListCallbackAction
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.mainevents.BaseFragment
import app.push.receiver.ResidentRefreshReceiver
import app.ui.callbacks.DailyHistoryViewModel
import com.blankj.utilcode.util.b_2
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.Notice
import com.talvodex.android.newstoday.notice.NoticeCallback
import com.talvodex.android.newstoday.notice.NoticeManager
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import decoration.NewsItemDecoration
import databinding.LocalNewsBinding
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LocalNewsFragment : BaseFragment<LocalNewsBinding>() {

    companion object {
        /**
         * Shared by every instance and keyed by city id. The AtomicBoolean lets onNewsLoaded
         * prepend a pending story once only, because compareAndSet(false, true) succeeds just for
         * the first caller.
         */
        val pendingNewsByCity = HashMap<String, Pair<AtomicBoolean, News>>()

        /**
         * Posts a new RefreshEndEvent on the bus channel selected by false.
         */
        fun sendRefreshEndEvent(fragment: LocalNewsFragment) {
            val refreshEndEvent = RefreshEndEvent()
            EventBusHolder.get()?.channel(false)?.post(RefreshEndEvent::class.java.name, refreshEndEvent)
        }
    }

    var adapter: NewsFeedAdapter? = null
    var emptyView: NoNetworkView? = null
    var placeholderView: CommonEmptyView? = null
    var scrollListener: NewsTitleExposureTracker? = null
    /**
     * When true, onNewsLoaded passes a true new-video flag with the submitted list, and
     * loadCachedNews skips prepending.
     */
    var pendingRefresh = false

    var noticeManager: NoticeManager<NewsModel>? = null
    var itemDecoration: NewsItemDecoration? = null

    val newsState = DailyHistoryViewModel()
    /**
     * The same footer instance is reused: each load resets its description and appends it as the
     * last item.
     */
    var adItem: NewsModel.ExpandItem = NewsModel.ExpandItem("local_footer")

    /**
     * Becomes an empty string when the argument is missing, and that value is still used as the
     * key into pendingNewsByCity.
     */
    val cityId: String by lazy {
        arguments?.getString("ex_data_key_city_id") ?: ""
    }

    val cityName: String by lazy {
        arguments?.getString("ex_data_key_city_name") ?: ""
    }

    /**
     * Records every delay passed to requestRefresh, in the order the calls arrive.
     */
    val scrollQueue = LinkedList<Int>()

    /**
     * Bound to the main looper, so message 1 is handled on the UI thread.
     */
    val refreshHandler = Handler(Looper.getMainLooper(), RefreshHandlerCallback(this))

    override fun createBinding(): LocalNewsBinding {
        return LocalNewsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = NewsFeedAdapter(
            requireContext(),
            NetworkListener(this),
            FailLoadImageListener(this),
            source = "Local"
        ).apply {
            this.cityName = this@LocalNewsFragment.cityName
            this.cityId = this@LocalNewsFragment.cityId
        }

        binding?.run {
            // Item animations are turned off, so each list replaced through submitList shows
            // without animation.
            list.itemAnimator = null
            list.adapter = adapter

            noticeManager = NoticeManager<NewsModel>(this@LocalNewsFragment, adapter, source = "Local", object : NoticeCallback {
                override fun noticeAction(notice: Notice) {

                    // Only the add-to-top notice scrolls the list; other notices cause no action
                    // here.
                    if (notice == Notice.AddVideoToTopNotice) {
                        binding?.list?.smoothScrollToPosition(0)
                    }
                }

                override fun noticeClick(notice: Notice): Boolean {
                    return false
                }

                override fun noticeStateUpdate(notice: Notice, show: Boolean) {
                }

            })

            // Attaches the divider before the list receives any data.
            updateItemDecoration()

            // The tracker is built for each new view, so it drives that view's list and button.
            scrollListener = NewsTitleExposureTracker("localNews", NewsDetailHolder(this@LocalNewsFragment), actionTop)
                .apply { start() }
            scrollListener?.let { list.addOnScrollListener(it) }
        }

        // The first load starts at once with zero delay, and the spinner stays on until results
        // arrive.
        requestRefresh(0)
        binding?.swipeRefresh?.isRefreshing = true

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        newsState.newsLiveData.observe(viewLifecycleOwner, Observer<List<NewsModel>> { news ->
            onNewsLoaded(news)
        })

        binding?.run {
            // The back-to-top button starts hidden and fully transparent.
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener {
                requestRefresh(0)
            }
        }

    }

    override fun initListener() {

        EventBusHolder.get()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            // Refreshes only when wasDisconnected was set. The flag is cleared on this event even
            // if the network is still unavailable, so a later available event alone will not
            // refresh.
            if (wasDisconnected) {
                wasDisconnected = false

                if (it.isAvailable) {
                    requestRefresh(0)
                }
            }
        }

        binding?.run {

            actionTop.setDebouncedClickListener {

                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")

                list.scrollToPosition(0)

                // Resets the tracker's offset so it agrees with the jump to the top.
                scrollListener?.scrollOffset = 0
            }
        }

        EventBusHolder.get()
            ?.observeEvent(
                this,
                LikeShareEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                // Runs LikeShareAction in a coroutine tied to the view lifecycle, so it is
                // cancelled when the view goes away.
                viewLifecycleOwner.lifecycleScope.launch(block = LikeShareAction(this, it, null))
            }

        EventBusHolder.get()
            ?.observeEvent(
                this,
                AddCommentEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                viewLifecycleOwner.lifecycleScope.i(AddCommentAction(this, it, null))
            }

        EventBusHolder.get()
            ?.observeEvent(
                this,
                DelCommentEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                viewLifecycleOwner.lifecycleScope.i(DelCommentAction(this, it, null))
            }

        EventBusHolder.get()
            ?.observeEvent(
                this,
                NoInterestedEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                viewLifecycleOwner.lifecycleScope.launch(block = RemoveNoInterestedNewsAction(this, event, null))
            }

        EventBusHolder.get()
            ?.observeEvent(
                this,
                BrowserModeChangeEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                // Rebuilds the dividers, because their thickness and padding depend on the browser
                // mode.
                updateItemDecoration()
            }
    }

    /**
     * Prepends the city's pending story only when the list already has items and no refresh is
     * pending. Unlike onNewsLoaded, it neither checks nor sets the AtomicBoolean.
     */
    fun loadCachedNews() {
        val count = adapter?.currentList?.size ?: 0

        if (count > 0 && !pendingRefresh) {
            pendingNewsByCity[cityId]?.let {
                val list = ArrayList<NewsModel>()
                list.add(0, NewsModel.NorPostItem(it.second))
                list.addAll(adapter?.currentList?.toList() ?: emptyList())

                adapter?.submitList(list, ListCallbackAction(this, it, 4))
            }
        }
    }

    // Places the first ad at position 4 and a follow-up ad after every 5 further items.
    fun insertAds(list: MutableList<NewsModel>, newsList: List<NewsModel>, initIndex: Int) {

        // index tracks the absolute position in the final list. For example, with initIndex 1 the
        // first ad still lands at list position 4.
        var index = initIndex

        val adList = ArrayList<NewsModel>()

        // Example with initIndex 0 and ten items: n0 to n3 fill slots 0 to 3, Local_First takes 4,
        // n4 to n7 fill 5 to 8, Local_followup_1 takes 9, then n8 and n9 follow. An ad is placed
        // only before a news item, so no ad comes after the last one.
        for (n in newsList) {
            if (index == 4) {
                adList.add(NewsModel.AdItem("Local_First"))
                index++
            }

            if (index > 4 && (index - 4) % 5 == 0) {
                // The post-increment reserves the ad's slot. remainder is 5, 10, 15 and so on, so
                // the follow-up ads are numbered 1, 2, 3.
                val remainder = index++ - 4
                adList.add(NewsModel.AdItem("Local_followup_${remainder / 5}"))
            }

            adList.add(n)
            index++
        }

        // Inserts after the pending story when one was prepended.
        list.addAll(initIndex, adList)
    }

    fun updateItemDecoration() {

        // Removing the previous decoration first stops dividers from stacking when this runs again
        // after a mode change.
        if (itemDecoration != null && binding?.list != null) {
            binding?.list?.removeItemDecoration(itemDecoration!!)
        }

        val mode = NewsApplication.browserMode()
        // Mode 1 gives a 1dp divider with 16dp side padding; any other mode gives a 6dp divider
        // with no padding set here.
        val layoutType = if (mode == 1) 1.dpToPx.toInt() else 6.dpToPx.toInt()

        itemDecoration = NewsItemDecoration(
            requireContext(),
            layoutType,
            ContextCompat.getColor(requireContext(), R.color.c3)
        ).apply {

            if (mode == 1) {
                leftPadding = 16f.dpToPx.toInt()
                rightPadding = 16f.dpToPx.toInt()
            }
            dividerCallback = object : NewsItemDecoration.DrawDividerCallback {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // Each item decides whether it gets a divider; if there is no adapter, a
                    // divider is drawn.
                    val news = adapter?.currentList?.get(position)
                    return news?.checkDrawDivider() ?: true
                }
            }
        }

        binding?.list?.addItemDecoration(itemDecoration!!)
    }
    fun onNewsLoaded(newsList: List<NewsModel>) {
        emptyView?.isVisible = false
        binding?.list?.isVisible = true
        placeholderView?.isVisible = false

        val insertedNewsList = ArrayList<NewsModel>().toMutableList()

        var initIndex = 0
        val insert = Ref.BooleanRef()
        pendingNewsByCity[cityId]?.let {
            // The first load after a story is registered puts it at position 0, which shifts ad
            // placement by one.
            if (it.first.compareAndSet(false, true)) {
                insertedNewsList.add(0, NewsModel.NorPostItem(it.second))
                initIndex = 1
                insert.element = true
            }
        }

        context?.let {
            // Adds a hint notice at position 1 of the incoming list, changing that list before the
            // ads are inserted.
            if (!b_2.a() && newsList.isNotEmpty()) {
                (newsList as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
            }
        }

        insertAds(insertedNewsList, newsList, initIndex)

        val hasNewVideo = Ref.BooleanRef()
        // A refresh still pending when data arrives is passed on to NewsItemClickAction as a true
        // flag.
        if (pendingRefresh) {
            hasNewVideo.element = true
        }

        adItem.setDesc("local_expand_no_network")
        insertedNewsList.add(adItem)

        adapter?.submitList(insertedNewsList, NewsItemClickAction(
            hasNewVideo,
            this,
            insert
        ))

    }

    /**
     * Removing any queued message 1 before sending a new one keeps only one refresh message
     * pending, while scrollQueue still records every requested delay.
     */
    fun requestRefresh(delayMillis: Int) {
        scrollQueue.offer(delayMillis)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)

        // Each preference write has its own try block, so an exception there is swallowed and the
        // broadcast below still goes out.
        try {
            MMKV.k().q("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.k().n("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
        val intent = ResidentRefreshReceiver.buildRefreshIntent(2)
        NewsApplication.getAppContext().sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.disposeAll()
        // Drops any queued refresh message so the handler does not act after destruction.
        refreshHandler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        // Ads are turned off while the fragment is not in the foreground.
        adapter?.showAds = false
    }

    override fun onResume() {
        super.onResume()
        adapter?.showAds = true
        // Rebinds every visible item so the ads show again after resume.
        adapter?.notifyDataSetChanged()
    }
}
