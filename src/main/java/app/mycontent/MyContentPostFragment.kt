/*
 * Shows a paged list of the user's own posts and election discussions, and opens the detail screen
 * for an item that is tapped. initListener subscribes to delete events and to the view model's
 * LiveData before its final loadData(true) asks for page 1. Each page result goes through the
 * newsListLiveData observer, which updates the shared pageIndex and hasNewData fields; the scroll
 * listener reads those fields when it asks for the next page. Taps only ask the view model for
 * full content, and the selectedNewsLiveData observer is what opens the detail screen.
 */
package app.mycontent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.city.LoadMoreScrollListener
import app.city.NewsListAdapter
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.showToastResId
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.DelUserContentEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.talvodex.android.newstoday.ui.election.ElectionDiscussFactionActivity
import com.talvodex.android.newstoday.ui.post.SubjectNewsActivity
import eventbus.EventBusHolder
import election.Faction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import ui.dialog.LoadingDialogFragment
import ui.widget.CommonEmptyView
import decoration.NewsItemDecoration
import yh.MyContentPostBinding

class MyContentPostFragment : BaseFragment<MyContentPostBinding>() {
    companion object {
        /**
         * Used as the fallback id when a tapped item has no real content. The selectedNewsLiveData
         * observer also ignores any News whose newsId equals this value.
         */
        private const val DEFAULT_VALUE = 0
    }

    private val loadingDialog by lazy { LoadingDialogFragment() }

    private val viewModel by viewModels<MyContentPostViewModel>()

    private val adapter by lazy {
        NewsListAdapter(
            requireContext(),
            { _, item, clickType ->
                when (clickType) {
                    // Posts and election discussions both log the same event name and differ only
                    // in the "from" value. Other object types are ignored.
                    ClickEvent.CLICK_NEW_LIST_ITEM, ClickEvent.CLICK_NEW -> when (item) {
                        is News -> {
                            when (item.objType) {
                                ObjTypeEnum.Post.type -> {
                                    viewModel.getFullPostContent(
                                        item.realPostContent?.newsId
                                            ?: DEFAULT_VALUE.toLong()
                                    )
                                    AnalyticsTracker.logEvent("Me_MyContent_Post_Click", "from", "Ugc")
                                }

                                ObjTypeEnum.Discuss.type -> {
                                    viewModel.getFullElectionContent(
                                        item.realElectionContent?.newsId
                                            ?: DEFAULT_VALUE.toLong()
                                    )
                                    AnalyticsTracker.logEvent("Me_MyContent_Post_Click", "from", "Election")
                                }

                                else -> {
                                }
                            }
                        }
                    }

                    // The item check guards the cast, so a click type paired with a different
                    // model does nothing.
                    ClickEvent.CLICK_USER_CONTENT_SUBJECT -> if (item is SubjectResp) {
                        SubjectNewsActivity.start(
                            requireActivity(),
                            item.subjectId,
                            item.subjectName
                        )
                    }

                    // 大选详情
                    ClickEvent.CLICK_ELECTION_DISCUSS_FACTION -> if (item is Faction) {
                        ElectionDiscussFactionActivity.start(requireActivity(), item)
                    }

                    else -> {}
                }
            },
            { _, _, _ -> }
        )
    }

    private var pageIndex = 1

    private var noDataView: CommonEmptyView? = null

    /**
     * Calls loadData(false) only when no pull-to-refresh is running and the last page result had a
     * new index. This stops repeated load-more requests once paging stalls.
     */
    private val commentHelper: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener(
            "MyContentCommentFragment",
            {
                binding?.let { viewBinding ->
                    if (!viewBinding.swipeRefresh.isRefreshing && hasNewData) {
                        loadData(false)
                    }
                }
            },
            null
        ).apply { resetState() }
    }

    /**
     * Starts true so the first scroll can page. The newsListLiveData observer then recomputes it
     * from each result's page index.
     */
    private var hasNewData = true

    override fun createBinding() = MyContentPostBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.apply {
            swipeRefresh.apply {
                setColorSchemeColors(
                    ContextCompat.getColor(this.context, R.color.c5)
                )
                // Shows the refresh spinner before any data arrives. The newsListLiveData observer
                // clears it when the first result comes in.
                isRefreshing = true
            }

            // Removing the animator avoids change animations, because every update below redraws
            // the whole list with notifyDataSetChanged.
            list.itemAnimator = null
            list.addOnScrollListener(commentHelper)
            list.addItemDecoration(
                NewsItemDecoration(
                    requireContext(),
                    6f.dpToPx().toInt(),
                    0
                )
            )
            list.adapter = adapter
        }
    }

    override fun initListener() {
        EventBusHolder.get()?.observeEvent(
            this,
            DelUserContentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                val index = withContext(Dispatchers.Main.immediate) {
                    // An item is matched only when both newsId and objType match the event. When
                    // nothing matches, index is -1 and the list is left unchanged.
                    adapter.items.indexOfFirst { it is News && it.newsId == event.newsId && it.objType == event.objType }
                }
                if (index != -1) {
                    adapter.items.removeAt(index)
                    adapter.notifyDataSetChanged()
                    // Removing the last item switches the screen to the empty view.
                    refreshEmptyState()
                }
            }
        }
        binding?.apply {
            swipeRefresh.setOnRefreshListener(CallbackDispatcher(this@MyContentPostFragment, 0))
        }

        viewModel.selectedNewsLiveData.observe(viewLifecycleOwner) { news ->
            if (news == null) {
                showToastResId(R.string.App_Content_loadingfailed)
            } else if (news.newsId == DEFAULT_VALUE.toLong()) {

            } else {
                NewsDetailLauncher.openPostDetail(
                    requireActivity(),
                    news.id,
                    news.newsId,
                    null
                )
            }
        }

        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // The isShowing checks keep the dialog from being shown twice, or dismissed when
                // it is not showing.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.showDialog(parentFragmentManager)
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog()
                }
            }
        }
        // The destructured pageIndex shadows the field, so this.pageIndex below refers to the
        // fragment's value.
        viewModel.newsListLiveData.observe(viewLifecycleOwner) { (pageIndex, list) ->
            binding?.let { viewBinding ->
                viewBinding.swipeRefresh.isRefreshing = false
            }
            // Load-more is turned on when a request is sent in loadData and off again here when a
            // result arrives.
            commentHelper.loadMoreEnabled = false

            // Results with a page index of 0 or less leave the list untouched, but the empty state
            // is still refreshed.
            if (pageIndex > 0) {
                // For example, if the field holds 2 and the result is page 3, hasNewData becomes
                // true. If page 3 arrives again, it becomes false and the scroll listener stops
                // calling loadData.
                hasNewData = this.pageIndex != pageIndex
                this.pageIndex = pageIndex
                // Page 1 replaces the whole list, so a refresh drops any pages loaded earlier.
                // Later pages are appended.
                if (pageIndex == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }

            refreshEmptyState()
        }

        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.swipeRefresh?.isRefreshing = true
            commentHelper.resetState()
            // A refresh restarts at page 1. loadData(false) sends whatever index the last result
            // stored.
            pageIndex = 1
        }
        commentHelper.loadMoreEnabled = true
        viewModel.getNetMyContentPostList(pageIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Overwrites the last selection with a new News. LiveData would otherwise deliver the last
        // selection to the observer again when it is re-attached.
        viewModel.selectedNewsLiveData.value = News()
    }

    private fun refreshEmptyState() {
        binding?.apply {
            if (adapter.itemCount == 0) {
                // The empty view is created and attached to the root only once, then reused by
                // toggling visibility.
                if (noDataView == null) {
                    noDataView = CommonEmptyView(requireContext())
                    noDataView?.setTipTxt(R.string.App_NoData)
                    noDataView?.attachTo(root)
                }
                noDataView?.visibility = View.VISIBLE
                list.visibility = View.GONE
            } else {
                noDataView?.visibility = View.GONE
                list.visibility = View.VISIBLE
            }
        }
    }
}
