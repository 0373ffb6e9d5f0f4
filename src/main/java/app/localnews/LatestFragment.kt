/*
 * Shows the newest news in a list that pages in through NewsViewModel. Setup builds the adapter,
 * notice row, end-of-list loader and back-to-top button, then asks for page 0. One observer of
 * newsLiveData turns each answer into the list, the no-network view or the empty view, and stops
 * the spinner. Bus events patch single rows, and resume and pause switch the adapter's ads on and
 * off.
 */
package app.localnews

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.AnalyticsTracker
import app.detail.cover.isDoubleTap
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseFragment
import app.ui.callbacks.NewsViewModel
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.notice.NoticeManager
import databinding.PreferenceNewsBinding
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.launch
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView

/**
 * The Latest page of the news tab: the newest news, a page at a time (pull to refresh loads the
 * first page again, the list's end the next one). A tap opens the article.
 */
class LatestFragment : BaseFragment<PreferenceNewsBinding>() {

    val viewModel = NewsViewModel()
    var adapter: NewsFeedAdapter? = null
    var noticeManager: NoticeManager<NewsModel>? = null
    private var loadMore: NewsTitleExposureTracker? = null
    private var noNetworkView: NoNetworkView? = null
    private var emptyView: CommonEmptyView? = null

    /** Start of the current stay, and whether the stay is reported on pause. */
    var resumeTime = 0L
    /**
     * Starts false; onPause reports the stay and the title show times only once it is true.
     */
    var trackingEnabled = false

    override fun createBinding() = PreferenceNewsBinding.inflate(layoutInflater)

    override fun initView() {
        // Taps reach openFeedItem with "Headlines" as the article page's from name, while the
        // adapter and notice row are tagged "Latest".
        val newsAdapter = NewsFeedAdapter(
            requireContext(),
            { _, any, type -> openFeedItem(this, any, type, "Headlines", noticeManager, viewModel) },
            { view, any, type -> reloadFailedCover(this, view, any, type) },
            this,
            "Latest"
        )
        adapter = newsAdapter
        val binding = binding ?: return
        binding.list.itemAnimator = null
        binding.list.adapter = newsAdapter
        noticeManager = NoticeManager(this, newsAdapter, "Latest") { refreshData() }
        // When the tracker calls back, page 1 (the next page) loads; a double tap is ignored, so
        // one gesture does not ask for two loads.
        loadMore = NewsTitleExposureTracker("latestNews", {
            if (!isDoubleTap()) viewModel.loadHeadLinesNews(1)
        }, binding.actionTop).also {
            it.start()
            binding.list.addOnScrollListener(it)
        }
        binding.actionTop.visibility = View.GONE
        binding.actionTop.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
            binding.list.scrollToPosition(0)
            // The tracker's scroll distance is reset so that it counts from the top again after
            // the jump.
            loadMore?.scrollDistance = 0
        }
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        // The spinner shows for the first load; the observer below turns it off after every
        // answer.
        binding.swipeRefresh.isRefreshing = true
        viewModel.newsLiveData.observe(viewLifecycleOwner) { data ->
            val shown = newsAdapter.currentList.isNotEmpty()
            when {
                // Any news replaces the list. With no rows yet, a failed load shows the no-network
                // view and an empty answer shows the empty view. With rows shown, a failed or
                // empty answer leaves them as they are.
                data.news.isNotEmpty() -> showList(data.news)
                !shown && data.noNetWork -> {
                    // Each fallback view is made and attached once, then reused; the other
                    // fallback view is hidden so that only one shows.
                    val view = noNetworkView ?: NoNetworkView(requireContext()).also {
                        noNetworkView = it
                        it.attachTo(binding.root)
                    }
                    view.bindRetry { refreshData() }
                    emptyView?.visibility = View.GONE
                    view.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                }
                !shown -> {
                    val view = emptyView ?: CommonEmptyView(requireContext()).also {
                        emptyView = it
                        it.attachTo(binding.root)
                    }
                    noNetworkView?.visibility = View.GONE
                    view.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                }
            }
            binding.swipeRefresh.isRefreshing = false
            // Every answer, shown or not, ends with the spinner off and a RefreshEndEvent posted.
            postEvent(RefreshEndEvent())
        }
        // Page 0 is the first page; refreshData asks for it again.
        viewModel.loadHeadLinesNews(0)
    }

    override fun initListener() {
        // Each update runs on the view's lifecycle scope, so it ends with the view; adapter is
        // null until initView sets it.
        observeEvent<LikeShareEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch { adapter?.updateNewsLike(event.news) }
        }
        observeEvent<AddCommentEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch { adapter?.updateNewsComment(event.commentInfo.newId, 1) }
        }
        observeEvent<DelCommentEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch { adapter?.updateNewsComment(event.newsId, -1) }
        }
        observeEvent<NoInterestedEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch { adapter?.removeNews(event.newsId) }
        }
    }

    private fun showList(news: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        // ListAdapter ignores a second submit of the same list instance, so the rows are copied
        // into a new one.
        adapter?.submitList(ArrayList(news))
    }

    /** Loads the newest news again from the first page. */
    fun refreshData() {
        // The list jumps to the top first, so the reloaded first page is seen from its start.
        binding?.list?.scrollToPosition(0)
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.loadHeadLinesNews(0)
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // Ads show only while the page is resumed; the full redraw lets visible rows pick up the
        // flag.
        adapter?.showAds = true
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        if (trackingEnabled) {
            AnalyticsTracker.trackStay(resumeTime, System.currentTimeMillis(), "Latest")
            loadMore?.reportShowTimes("Latest")
        }
        adapter?.showAds = false
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.disposeAll()
    }
}
