/*
 * The Local tab page for one followed city, loading that city's news through a NewsViewModel keyed
 * by the city id and name. initView builds the adapter, the scroll tracker that asks for more
 * items and the pull-to-refresh, then observes newsLiveData and starts the first load with 0. A
 * non-empty result replaces the list; an empty one shows the offline or empty view only while
 * nothing is on screen. Every result stops the spinner and posts RefreshEndEvent. Like, comment
 * and not-interested events patch the shown items in place, and ads are switched on only while the
 * page is resumed.
 */
package citynews

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.AnalyticsTracker
import app.detail.cover.isDoubleTap
import app.detail.cover.isRepeatTap
import app.detail.cover.loadOriginalImage
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.callbacks.NewsViewModel
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import databinding.LocalNewsBinding
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.launch
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView

/**
 * The feed of a city the reader follows, a page of the Local tab after the reader's own city
 * (see CityPagerAdapter): the city's news a page at a time, pull to refresh, a tap opens the
 * article.
 */
class CityNewsFragment : BaseFragment<LocalNewsBinding>() {

    /**
     * Created with the fragment itself, so each new instance of the fragment starts with a fresh
     * model and loads again.
     */
    val viewModel = NewsViewModel()
    var adapter: NewsFeedAdapter? = null
    private var loadMore: NewsTitleExposureTracker? = null
    private var noNetworkView: NoNetworkView? = null
    private var emptyView: CommonEmptyView? = null

    /**
     * Read lazily from the arguments that newInstance sets. A fragment made without them gets ""
     * for both, and its loads use an empty id and name.
     */
    val cityId: String by lazy { arguments?.getString(KEY_CITY_ID) ?: "" }
    val cityName: String by lazy { arguments?.getString(KEY_CITY_NAME) ?: "" }

    override fun createBinding() = LocalNewsBinding.inflate(layoutInflater)

    override fun initView() {
        val newsAdapter = NewsFeedAdapter(requireContext(), { _, any, type ->
            if (!isRepeatTap() && any is News) {
                if (type == ClickEvent.CLICK_NEW_LIST_COMMENT) {
                    CommentListActivity.start(requireActivity(), any.objType, any.newsId)
                } else if (type == ClickEvent.CLICK_NEW_LIST_ITEM) {
                    any.isRead = 1
                    NewsDetailLauncher.openNewsByType(requireActivity(), any, upEventFrom = "Local")
                }
            }
        }, { view, any, type ->
            if (type == ClickEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
                loadOriginalImage(any, view, lifecycleScope)
            }
        }, this, "Local")
        newsAdapter.highlightText = cityId
        newsAdapter.lastShownId = cityName
        adapter = newsAdapter
        // The adapter is kept even when the binding is already gone; in that case nothing is bound
        // and no load starts.
        val binding = binding ?: return
        binding.list.itemAnimator = null
        binding.list.adapter = newsAdapter
        // The tracker's callback asks for more with 1 rather than 0, and the request is dropped
        // while isDoubleTap() is true.
        loadMore = NewsTitleExposureTracker("cityNews", {
            if (!isDoubleTap()) viewModel.loadCityNews(cityId, cityName, 1)
        }, binding.actionTop).also {
            it.start()
            binding.list.addOnScrollListener(it)
        }
        // Starts hidden; the tracker is handed this button.
        binding.actionTop.visibility = View.GONE
        binding.actionTop.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
            binding.list.scrollToPosition(0)
            // Resetting the tracker's distance keeps its count in step with the jump to the top.
            loadMore?.scrollDistance = 0
        }
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding.swipeRefresh.setOnRefreshListener { requestRefresh(0) }
        // Turned on before the load at the end of initView; the observer turns it off.
        binding.swipeRefresh.isRefreshing = true
        viewModel.newsLiveData.observe(viewLifecycleOwner) { data ->
            val shown = newsAdapter.currentList.isNotEmpty()
            when {
                data.news.isNotEmpty() -> {
                    noNetworkView?.visibility = View.GONE
                    emptyView?.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    newsAdapter.submitList(ArrayList(data.news))
                }
                !shown && data.noNetWork -> {
                    // The offline and empty views are made on first need, attached to the root and
                    // then reused.
                    val view = noNetworkView ?: NoNetworkView(requireContext()).also {
                        noNetworkView = it
                        it.attachTo(binding.root)
                    }
                    view.bindRetry { requestRefresh(0) }
                    view.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                }
                !shown -> {
                    val view = emptyView ?: CommonEmptyView(requireContext()).also {
                        emptyView = it
                        it.attachTo(binding.root)
                    }
                    view.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                }
            }
            // Runs for every result, including one that changes nothing on screen.
            binding.swipeRefresh.isRefreshing = false
            postEvent(RefreshEndEvent())
        }
        viewModel.loadCityNews(cityId, cityName, 0)
    }

    override fun initListener() {
        // Each update runs in the view lifecycle's scope and is skipped when there is no adapter.
        // An added comment counts +1 on its news item and a deleted one −1.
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

    /** Loads the city's news again from the first page (the action is not used here). */
    fun requestRefresh(action: Int) {
        // Scrolls up and shows the spinner before reloading, so the first page of results appears
        // at the top.
        binding?.list?.scrollToPosition(0)
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.loadCityNews(cityId, cityName, 0)
    }

    override fun onResume() {
        super.onResume()
        adapter?.showAds = true
        // Redraws the items so they pick up showAds; onPause only clears the flag without a
        // redraw.
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        adapter?.showAds = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what the adapter holds only when the fragment itself is destroyed, not when its
        // view is.
        adapter?.disposeAll()
    }

    companion object {
        const val KEY_CITY_ID = "ex_data_key_city_id"
        const val KEY_CITY_NAME = "ex_data_key_city_name"

        /** The feed of the city id, shown as name. */
        fun newInstance(id: String, name: String): CityNewsFragment = CityNewsFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CITY_ID, id)
                putString(KEY_CITY_NAME, name)
            }
        }
    }
}
