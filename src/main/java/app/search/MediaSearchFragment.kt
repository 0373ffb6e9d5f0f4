/*
 * Shows media search results in a RecyclerView fed by a view model shared with the host activity.
 * Each keyword from the view model is stored, shows or hides the no-network view, and then goes
 * through refreshList, which resets paging and the scroll tracker before loading the first page.
 * While the view model is refreshing, a list emission replaces the rows; otherwise it is appended.
 * An empty refresh shows the search hint view instead. FollowEvent updates the follow flag of
 * matching rows in place.
 */
package app.search

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.detail.cover.dpToPx
import app.detail.cover.isDoubleTap
import app.detail.cover.showToastText
import app.city.MediaListAdapter
import app.city.NewsTitleExposureTracker
import app.mainevents.BaseFragment
import ui.click.RetryClickListener
import network.NetworkUtils
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import eventbus.observeEvent
import ui.widget.NoNetworkView
import ui.widget.SearchEmptyView
import databinding.FragmentSearchMediaBinding
import decoration.NewsItemDecoration
import election.ObserverDispatch
import election.SimpleDispatchObserver
import com.applovin.exoplayer2.a.RefreshAndTabHandler

class MediaSearchFragment : BaseFragment<FragmentSearchMediaBinding>() {
    
    val viewModel: MediaSearchViewModel by activityViewModels()
    /**
     * The last keyword received, with null stored as an empty string; it is put back into the hint
     * view's input.
     */
    private var keyword  = ""

    private lateinit var mAdapter : MediaListAdapter
    private var emptyView : NoNetworkView? = null
    private var searchHintView : SearchEmptyView? = null
    /**
     * Created only once, guarded by the null check in initView.
     */
    private var loadMoreListener: NewsTitleExposureTracker? = null


    override fun createBinding() : FragmentSearchMediaBinding = FragmentSearchMediaBinding.inflate(layoutInflater)
    

    override fun initView() {

        // The third callback argument picks the action; values other than 0 and 1 do nothing.
        mAdapter = MediaListAdapter(requireContext()) { _, mediaItem, operation ->
            // 0: open the media detail page, 1: toggle follow
            when (operation) {
                0 -> {
                    MediaDetailActivity.start(requireActivity(),mediaItem.mediaId,mediaItem.mediaName,mediaItem.iconUrl,mediaItem.homeUrl)
                }
                1 -> {
                    viewModel.toggleFollow(mediaItem.mediaId,mediaItem.follow, 6)
                }
            }

        }
        binding?.recyclerView?.apply {
            // With no animator, the payload update sent from the FollowEvent handler redraws the
            // row without a change animation.
            itemAnimator = null
            // The divider is 0.5dp thick in colour c3 and is inset 16dp on both sides.
            addItemDecoration(NewsItemDecoration(context, 0.5f.dpToPx().toInt(), ContextCompat.getColor(requireContext(), R.color.c3)).apply {
                leftMargin = 16f.dpToPx().toInt()
                rightMargin = leftMargin
            })
            adapter = mAdapter
        }

        binding?.swipeRefresh?.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener(RefreshAndTabHandler(this@MediaSearchFragment, 6))
        }

        // 在 setupViews 或合适的地方创建并添加 ScrollListener
        if (loadMoreListener == null) {
            // The lambda asks for the first page unless isDoubleTap() reports a repeated tap, and
            // resetState clears the tracker before it is attached.
            loadMoreListener = NewsTitleExposureTracker(
                "searchMedia",
                {
                    if (!isDoubleTap()) viewModel.loadFirstPage()
                },
                null
            ).apply { resetState() }
        }

        loadMoreListener?.let { binding?.recyclerView?.addOnScrollListener(it) }
        viewModel.loadFirstPage()

        // Every emission stops the refresh spinner. An empty page while not refreshing keeps the
        // existing rows. Appending builds a new list, so with 20 rows shown and a page of 10, 30
        // rows are submitted.
        viewModel.mediaListLiveData.observe(viewLifecycleOwner) { list ->
            binding?.swipeRefresh?.isRefreshing = false
            if (list.isNullOrEmpty()) {
                if (viewModel.isRefreshing) updateSearchHint(true)
                return@observe
            }
            updateSearchHint(false)
            if (viewModel.isRefreshing) {
                mAdapter.submitList(list)
            } else {
                val newList = mAdapter.currentList.toMutableList().apply { addAll(list) }
                mAdapter.submitList(newList)
            }
        }
    }


    override fun initListener() {

        observeEvent<NetworkChangeEvent> {
            // The flag is cleared only when the network is available, so an event reporting no
            // network keeps the pending refresh.
            if(needRefresh){
                if(it.isAvailable) {
                    needRefresh = false
                    refreshList()
                }
            }
        }

        // A missing network shows the no-network view, and an available one shows the list again;
        // either way the refresh still runs.
        viewModel.keywordLiveData.observe(viewLifecycleOwner, ObserverDispatch({ newKeyword: String? ->
            keyword = newKeyword ?: ""
            toggleEmptyState(!NetworkUtils.isNetworkAvailable(NewsApplication.INSTANCE.applicationContext))
            viewModel.keywordInput.value = newKeyword
            refreshList()

        }, 2))

        // A null result is ignored, and a success also clears the hint view's input.
        viewModel.followResultLiveData.observe(viewLifecycleOwner, SimpleDispatchObserver({ success: Boolean? ->
            success?.let {
                if (it) {
                    showToastText(getString(R.string.App_Common_Action_Success))
                    searchHintView?.setDefaultInput("")
                } else {
                    showToastText(getString(R.string.App_Common_Action_Fail))
                }
            }
        }, 1))

        observeEvent<FollowEvent> {
            var changedIndex = -1
            // toMutableList copies only the list, so setting follow changes the same item objects
            // the adapter holds. If several rows share the id, all are updated but only the last
            // index is notified.
            mAdapter.currentList.toMutableList().forEachIndexed { index, item ->
                if(item != null && it.mediaId == item.mediaId){
                    item.follow = if (it.isFollow) 1 else 0
                    changedIndex = index
                }
            }
            if (changedIndex != -1) {
                mAdapter.notifyItemChanged(changedIndex,"changeFollow")
            }
        }
    }


    /**
     * The spinner is shown before loading. The observer replaces rows instead of appending only
     * while viewModel.isRefreshing is set.
     */
    fun refreshList() {
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.refreshList()
        loadMoreListener?.resetState()
        viewModel.loadFirstPage()
    }


    /**
     * The NoNetworkView is created and attached only once, but the retry listener is bound again
     * on each call. Retry hides the view first and does nothing more while a load is running.
     */
    fun toggleEmptyState(isError: Boolean) {
        if (isError) {
            if (emptyView == null) {
                emptyView = NoNetworkView(requireContext())
                emptyView?.attachTo(binding?.searchContainer)
            }
            emptyView?.bindRetry(RetryClickListener {
                toggleEmptyState(false)
                if(viewModel.isLoading) return@RetryClickListener
                viewModel.refreshList()
                viewModel.loadFirstPage()
            })
            emptyView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun updateSearchHint(isShow: Boolean) {
        if (isShow) {

            if (searchHintView == null) {
                searchHintView = SearchEmptyView(requireContext()).apply {
                    attachTo(this@MediaSearchFragment.binding?.searchContainer, RecommendMediaClickListener (this@MediaSearchFragment))
                }
            }
            searchHintView?.let {
                // The hint stays hidden while the no-network view is visible, so only one of them
                // shows.
                it.visibility = if (emptyView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

        } else {
            searchHintView?.visibility = View.GONE
        }
        // This runs in both branches, so the hint input follows the keyword even while the hint is
        // hidden.
        searchHintView?.setDefaultInput(keyword)
    }
}
