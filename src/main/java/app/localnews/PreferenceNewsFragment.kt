/*
 * Shows a news list for one NewsCategory and keeps it loading page by page. onResume starts the
 * first viewModel.loadNews with loadKey. The newsLiveData observer then shows a no-network view,
 * an empty view or the list, and stores the returned loadKey for the next page and for opening
 * details. On the way to submitList, rows get a notice hint when notifications are off, and
 * insertAds interleaves ad rows. Refreshes are queued through requestRefresh onto a main-thread
 * Handler, and event-bus observers forward like, comment, not-interested and browser-mode events.
 */
package app.localnews

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.AnalyticsTracker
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
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.talvodex.android.newstoday.notice.NoticeManager
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.post.SubjectNewsActivity
import databinding.PreferenceNewsBinding
import decoration.NewsItemDecoration
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.click.RetryClickListener
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import java.util.LinkedList

class PreferenceNewsFragment : BaseFragment<PreferenceNewsBinding>() {

    /**
     * Category whose news is loaded; while it is null no load runs, item clicks open nothing, and
     * analytics names fall back to their defaults.
     */
    var category: NewsCategory? = null
    /**
     * When true, insertAds places the first ad sooner: with no head hint at the start of the list,
     * at position 2 instead of 4.
     */
    var adAtTop: Boolean = false

    var adapter: NewsFeedAdapter? = null
    var emptyView: NoNetworkView? = null
    var errorView: CommonEmptyView? = null
    /**
     * Scroll listener that also drives the back-to-top button and requests the next page; it is
     * created in initListener.
     */
    var loadMoreHelper: NewsTitleExposureTracker? = null

    /**
     * Set on each resume; onPause uses it as the start of the stay time it reports.
     */
    var lastResumeTime: Long = 0
    var isTracking: Boolean = false

    /**
     * Cleared when the observer handles a result and when the fragment pauses.
     */
    var isLoading: Boolean = false
    var noticeManager: NoticeManager<NewsModel>? = null
    var itemDecoration: NewsItemDecoration? = null

    val viewModel = DailyHistoryViewModel()
    /**
     * Paging key for the next loadNews call. It starts at 1, is replaced by each LiveData result's
     * loadKey, and is also passed to the detail screen.
     */
    var loadKey = 1
    /**
     * Refresh requests queued by requestRefresh; HandlerCallback is given this fragment.
     */
    val pendingRefreshes = LinkedList<Int>()

    /**
     * Main-looper handler whose messages go to HandlerCallback; requestRefresh keeps at most one
     * REFRESH_ACTION message pending.
     */
    val refreshHandler = Handler(Looper.getMainLooper(), HandlerCallback(this))
    /**
     * Guards onResume so that the initial load runs once per fragment instance.
     */
    var isFirstResume = true

    override fun createBinding(): PreferenceNewsBinding {
        return PreferenceNewsBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        // Each bus observer runs on the main dispatcher and launches its handler in the view
        // lifecycle scope, so a handler still running is cancelled with the view.
        EventBusHolder.get()?.observeEvent(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch { handleLikeShare(this@PreferenceNewsFragment, event) }
        }
        EventBusHolder.get()?.observeEvent(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { handleAddComment(this@PreferenceNewsFragment, event) }
        }
        EventBusHolder.get()?.observeEvent(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { handleDelComment(this@PreferenceNewsFragment, event) }
        }
        EventBusHolder.get()?.observeEvent(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch { handleNoInterested(this@PreferenceNewsFragment, event) }
        }
        // A browser mode change rebuilds the divider, because its width and margins depend on the
        // mode.
        EventBusHolder.get()?.observeEvent(this, BrowserModeChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { _: BrowserModeChangeEvent ->
            updateItemDecoration()
        }

        // adapter
        adapter = NewsFeedAdapter(requireContext(), { _, data, eventType ->
            if (!isRepeatTap()) {
                // Taps for which isRepeatTap returns true are ignored for every event type.
                when (eventType) {
                    ClickEvent.CLICK_NEW_LIST_ITEM -> {
                        val news = data as News
                        // isRead is set on the tapped object itself before the detail screen
                        // opens.
                        news.isRead = 1
                        if (activity != null) {
                            category?.let {
                                // The detail screen receives the current paging key, with an empty
                                // string and zero as the other fields.
                                val bean = LoadParamBean("", loadKey, 0L)
                                NewsDetailLauncher.openNewsByType(requireActivity(), news, it.id, bean)
                            }
                        }
                    }
                    ClickEvent.CLICK_USER_CONTENT_SUBJECT -> {
                        if (data is SubjectResp) {
                            SubjectNewsActivity.start(requireActivity(), data.subjectId, data.subjectName)
                        }
                    }
                    ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                        if (data is News) {
                            CommentListActivity.start(requireActivity(), data.objType, data.newsId)
                        }
                    }
                    // NoticeManager handles the notice row's click; its refresh callback is
                    // requestRefresh.
                    ClickEvent.CLICK_NOTICE_OPEN -> noticeManager?.onNoticeClick()
                    else -> Unit
                }
            }
        }, { view, data, eventType ->
            if (eventType === ClickEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                // This second callback only handles LOAD_CACHE_IMAGE for News rows shown in a
                // ShapeableImageView, and the load is tied to the fragment's lifecycleScope rather
                // than the view's.
                loadOriginalImage(data, view, lifecycleScope)
            }
        }, fromPage = "Home_" + (category?.name ?: "Preference"))

        binding?.let { binding ->
            binding.list.itemAnimator = null
            // Item animations are switched off just above, so submitList and payload updates
            // redraw rows without animating.
            binding.list.adapter = adapter
            // adapter was assigned just above, so the !! cannot fail here; the notice manager uses
            // the same page name as the adapter.
            noticeManager = NoticeManager(this, adapter!!, "Home_" + (category?.name ?: "Preference"), { requestRefresh() })

            // item decoration
            updateItemDecoration()

            val ivTop = binding.actionTop
            // The exposure tracker is created and started for each view, so it drives this
            // view's back-to-top button. It loads the next page with the current loadKey unless
            // the call is a double tap.
            loadMoreHelper = NewsTitleExposureTracker("preferenceNews", {
                if (!isDoubleTap()) {
                    category?.let { viewModel.loadNews(it, loadKey) }
                }
            }, ivTop)
            // The tracker is started before it is added as the list's scroll listener.
            loadMoreHelper?.start()
            loadMoreHelper?.let { binding.list.addOnScrollListener(it) }

            ivTop.setDebouncedClickListener { _ ->
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
                binding.list.scrollToPosition(0)
                // Resetting scrollDistance keeps the tracker's scroll count in step with the jump
                // to the top.
                loadMoreHelper?.scrollDistance = 0
            }
        }

        // viewmodel
        binding?.swipeRefresh?.isRefreshing = true
        // Observes with the view lifecycle. The spinner switched on just before is switched off at
        // the end of every emission, null ones included.
        viewModel.newsLiveData.observe(viewLifecycleOwner) { newsLiveData ->
            val categoryName = category?.name
            if (newsLiveData != null) {
                // The key is taken before any branch, so even a no-network result moves paging on.
                loadKey = newsLiveData.loadKey

                adapter?.let { adapter ->
                    if (newsLiveData.noNetWork) {
                        // No network and an empty list: cached news is shown if any arrived,
                        // otherwise a no-network view with a retry.
                        if (adapter.currentList.isEmpty()) {
                            if (newsLiveData.news.isEmpty()) {

                                // The NoNetworkView is created and attached once; later results
                                // only toggle its visibility.
                                if (emptyView == null) {
                                    emptyView = NoNetworkView(requireContext())
                                    emptyView!!.attachTo(binding?.root)
                                    binding?.list?.visibility = View.GONE
                                }
                                // Retry is rebound on each such result and goes through
                                // requestRefresh like other refreshes.
                                emptyView?.bindRetry(RetryClickListener { requestRefresh() })
                                errorView?.let { it.visibility = View.GONE }
                                emptyView?.visibility = View.VISIBLE
                            } else {
                                showNews(newsLiveData.news)
                            }
                            // RefreshEndEvent is posted only from the branches where the adapter
                            // list was empty.
                            postRefreshEnd(this)
                        } else {
                            // No network but rows are already shown, so the list stays visible.
                            emptyView?.visibility = View.GONE
                            binding?.list?.visibility = View.VISIBLE
                            errorView?.let { it.visibility = View.GONE }
                            if (newsLiveData.news.isEmpty()) {
                                val listCount = adapter.currentList.size
                                if (listCount > 1) {
                                    // When nothing new arrived, only the last row is rebound with
                                    // an empty payload, and only if the list holds more than one
                                    // row; with a single row nothing is redrawn.
                                    adapter.notifyItemChanged(listCount - 1, "")
                                }
                            }
                        }
                    } else {
                        // Network available: an empty result on an empty list shows the
                        // CommonEmptyView, which is created and attached on first use.
                        if (adapter.currentList.isEmpty()) {
                            if (newsLiveData.news.isEmpty()) {
                                emptyView?.let { it.visibility = View.GONE }
                                // If errorView exists it is made visible; the elvis branch runs
                                // only when it is null, and creates it.
                                errorView?.let { errorView -> errorView.visibility = View.VISIBLE }
                                    ?: CommonEmptyView(requireContext()).also {
                                        errorView = it
                                        it.attachTo(binding?.root)
                                    }
                                binding?.list?.visibility = View.GONE
                            } else {
                                showNews(newsLiveData.news)
                            }
                            postRefreshEnd(this)
                        } else {
                            if (newsLiveData.news.isEmpty()) {
                                val listCount = adapter.currentList.size
                                if (listCount > 1) {
                                    adapter.notifyItemChanged(listCount - 1, "")
                                }
                            } else {
                                emptyView?.let { it.visibility = View.GONE }
                                binding?.list?.visibility = View.VISIBLE
                                errorView?.let { it.visibility = View.GONE }

                                // The new list holds only this result's rows plus the notice and
                                // ads, and it is submitted in place of the current list.
                                val items = ArrayList<NewsModel>().toMutableList()
                                // Same notice insertion as showNews, into a copy of the LiveData's
                                // list; the notice is counted as a news item by insertAds.
                                val rows = ArrayList<NewsModel>(newsLiveData.news)
                                if (context != null && !NotificationUtils.areNotificationsEnabled() && rows.isNotEmpty()) {
                                    rows.add(1, NewsModel.HintNoticeItem("notice"))
                                }
                                insertAds(items, rows, items.size)
                                adapter.submitList(items)
                            }
                        }
                    }
                }
            }
            // Runs for every emission, including null ones.
            binding?.swipeRefresh?.isRefreshing = false
            isLoading = false
        }
    }

    override fun initView() {
        binding?.actionTop?.visibility = View.GONE
        binding?.actionTop?.alpha = 0.0f
        binding?.swipeRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding?.swipeRefresh?.isRefreshing = true
        // Pull-to-refresh is handled by a RefreshListener built with this fragment and 0.
        binding?.swipeRefresh?.setOnRefreshListener(RefreshListener(this, 0))

        // Network changes act only while needRefresh is set, and the refresh then goes through
        // requestRefresh.
        EventBusHolder.get()?.observeEvent(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NetworkChangeEvent ->
            if (needRefresh) {
                // The flag is cleared only when the network is available, so an unavailable network
                // keeps the pending refresh.
                if (event.isAvailable) {
                    needRefresh = false
                    requestRefresh()
                }
            }
        }
    }

    // Interleaves ad slots into the news items and inserts them into newsList at insertPos.
    fun insertAds(newsList: MutableList<NewsModel>, orgList: List<NewsModel>, insertPos: Int) {
        val items = ArrayList<NewsModel>()
        // interval is 2 when the target list already starts with a HintHeadItem, else 1. Both
        // callers here pass an empty list, so for them it is 1.
        val interval: Int = if (newsList.isNotEmpty() && newsList[0] is NewsModel.HintHeadItem) 2 else 1
        // First ad position: with interval 1 it is 2 when adAtTop and 4 otherwise; with interval 2
        // it is 4 either way.
        val adInsPos = interval + (if (adAtTop) {
            interval
        } else {
            4 - interval
        })
        // ipos counts output positions from insertPos, ads included, so the ad slots are absolute
        // positions in newsList.
        var ipos = insertPos
        orgList.forEach {
            // An ad is placed only before a news row, so a list that ends exactly at a slot gets
            // no trailing ad.
            if (ipos == adInsPos) {
                val itemAd = NewsModel.AdItem(category?.name.toString() + "_First")
                items.add(itemAd)
                ipos += 1
            }
            // Trace with adInsPos 4 and insertPos 0: rows fill 0-3 and the first ad takes 4. At
            // ipos 9 this check fires, ipos becomes 10 and adCnt is 2, so a small ad lands at 9.
            // The next lands at 14 with adCnt 3, a full ad. From then on, ads fill every fifth
            // position.
            if (ipos > adInsPos && (ipos - adInsPos) % 5 == 0) {
                ipos += 1
                // adCnt is computed after the increment; even counts give AdSmallItem and odd
                // counts give AdItem.
                val adCnt = ipos / 5
                items.add(if (adCnt % 2 == 0) NewsModel.AdSmallItem(category?.name.toString() + "_followup_\$$adCnt") else NewsModel.AdItem(category?.name.toString() + "_followup_$adCnt"))
            }
            items.add(it)
            ipos += 1
        }
        // The built rows go in as one block at insertPos, and rows already in newsList keep their
        // order around it.
        newsList.addAll(insertPos, items)
    }

    fun updateItemDecoration() {
        // The old decoration is removed first; without this, each call would stack another
        // divider.
        if (itemDecoration != null) {
            binding?.list?.removeItemDecoration(itemDecoration!!)
        }

        val brosMode = NewsApplication.browserMode()
        // Browser mode 1 uses a 1dp line with 16dp side margins; other modes use a 6dp band with
        // no margins set here.
        val widthPx: Int = (if (brosMode == 1) {
            1.dpToPx()
        } else {
            6.dpToPx()
        }).toInt()

        NewsItemDecoration(requireContext(), widthPx, ContextCompat.getColor(requireContext(), R.color.c3)).apply {
            if (brosMode == 1) {
                leftMargin = 16f.dpToPx().toInt()
                rightMargin = 16f.dpToPx().toInt()
            }
            dividerCallback = object : NewsItemDecoration.DividerCallback {
                override fun shouldDrawDivider(pos: Int): Boolean {
                    // The row at each position decides through checkDrawDivider; with no adapter
                    // or list, the divider is drawn.
                    return adapter?.currentList?.get(pos)?.checkDrawDivider() ?: true
                }
            }
            itemDecoration = this
            binding?.list?.addItemDecoration(this)
        }
    }

    fun showNews(news: List<NewsModel>) {
        emptyView?.let { it.visibility = View.GONE }
        binding?.list?.visibility = View.VISIBLE
        errorView?.let { it.visibility = View.GONE }
        // The whole adapter list is replaced; showNews does not append.
        val items = ArrayList<NewsModel>().toMutableList()
        // The notice goes into a copy of the caller's list. Index 1 needs at least one element,
        // which the isNotEmpty check ensures. The notice goes in only when
        // NotificationUtils.areNotificationsEnabled() is false.
        val rows = ArrayList<NewsModel>(news)
        if (context != null && !NotificationUtils.areNotificationsEnabled() && rows.isNotEmpty()) {
            rows.add(1, NewsModel.HintNoticeItem("notice"))
        }
        insertAds(items, rows, items.size)
        adapter?.submitList(items)
    }

    fun requestRefresh() {
        // Each request is queued, but the handler keeps only one pending message: removeMessages
        // drops an unhandled one before a new one is sent. Three calls in a row therefore leave
        // three queue entries and one message.
        pendingRefreshes.offer(REFRESH_ACTION)
        refreshHandler.removeMessages(REFRESH_ACTION)
        refreshHandler.sendEmptyMessage(REFRESH_ACTION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's disposeAll runs when the fragment is destroyed, not when its view is.
        adapter?.disposeAll()
    }

    override fun onPause() {
        super.onPause()
        // Stay time and title show counts are reported only while isTracking is set.
        if (isTracking) {
            AnalyticsTracker.trackStay(lastResumeTime, System.currentTimeMillis(), category?.name ?: "PreferenceFragment")

            loadMoreHelper?.reportShowTimes(category?.name ?: "PreferenceFragment")
        }

        // Pausing clears the loading flag and hides ads; onResume shows the ads again.
        isLoading = false

        adapter?.showAds = false
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads; later data comes from refreshes and the scroll tracker.
        if (isFirstResume) {
            isFirstResume = false
            category?.let { viewModel.loadNews(it, loadKey) }
        }
        lastResumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        // Every row is rebound so that it picks up showAds being true.
        adapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Used both as the value queued in pendingRefreshes and as the Handler message's what.
         */
        private const val REFRESH_ACTION: Int = 0x01

        @JvmStatic
        fun postRefreshEnd(fragment: PreferenceNewsFragment) {
            // Announces the end of a refresh round by posting a new RefreshEndEvent, keyed by its
            // class name, on channel(false).
            EventBusHolder.get()?.channel(false)?.post(RefreshEndEvent::class.java.name, RefreshEndEvent())
        }
    }
}
