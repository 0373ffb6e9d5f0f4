/*
 * Shows the reader's own content as a paged list, with pull-to-refresh and loading of further
 * pages on scroll. requestData starts a page load on the activity-scoped view model. The
 * userContentResult observer merges the returned page into the adapter, keeps page and hasMore up
 * to date, and switches between the list and an empty view. Tapping an item either opens its reply
 * thread or starts a full-content load chosen by type. newsResult opens a loaded article or
 * reports a failure, and isLoading drives a blocking loading dialog.
 */
package app.mycontent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.city.LoadMoreScrollListener
import app.city.UserContentAdapter
import app.databinding.MyContentFragmentBinding
import decoration.NewsItemDecoration
import app.detail.cover.AppDispatchers
import app.detail.cover.dpToPx
import app.detail.cover.showToastResId
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import ui.dialog.LoadingDialogFragment
import ui.widget.CommonEmptyView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.comment.RepliesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentFragment : BaseFragment<ViewBinding>() {

    companion object {
        const val UNUSED_INDEX = 0
    }

    lateinit var emptyView: CommonEmptyView

    /**
     * Scoped to the host activity's store, so the view model and its live data outlive this
     * fragment's view and are shared with anything else in that activity that asks for the same
     * class.
     */
    val viewModel: UserContentViewModel by createViewModelLazy(UserContentViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    /**
     * Page the next requestData call asks for; reset to 1 on refresh and advanced to the server's
     * next page after each result.
     */
    var page = 1
    /**
     * Turns false once a result returns the same page number that was requested; the scroll
     * callback then stops asking for more.
     */
    var hasMore = true

    val stateHelper by lazy { LoadingDialogFragment() }

    val loadingHelper by lazy {
        // Load-more callback: it does nothing while the refresh spinner runs, so a refresh and a
        // next-page load do not start together, and nothing once hasMore is false.
        LoadMoreScrollListener("MyContentCommentFragment", {
            (binding as? MyContentFragmentBinding)?.refreshLayout?.run {
                if (!isRefreshing && hasMore) {
                    requestData(false)
                }
            }
        }, null).also { it.resetState() }
    }

    val adapter by lazy {
        UserContentAdapter { _, content, action ->
            when (action) {
                UserContentAdapter.ClickTarget.CONTENT -> {
                    startActivity(RepliesListActivity.createIntent(requireActivity(), content.objType, content.newsId, content.commentId, false))
                }

                UserContentAdapter.ClickTarget.NEWS -> {
                    val newsId = content.newsId
                    val objType = content.objType
                    // Picks the full-content loader by object type: posts and discussions each
                    // have their own loader, and every other type goes through the news loader.
                    if (objType == ObjTypeEnum.Post.type) {
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO + AppDispatchers.exceptionHandler
                        ) { UgcFullContentLoad(viewModel, newsId)() }
                    } else if (objType == ObjTypeEnum.Discuss.type) {
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO + AppDispatchers.exceptionHandler
                        ) { ElectionFullContentLoad(viewModel, newsId)() }
                    } else {
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO + AppDispatchers.exceptionHandler
                        ) { NewsFullContentLoad(viewModel, newsId)() }
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return MyContentFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as? MyContentFragmentBinding)?.run {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, R.color.c5))
            // Shows the spinner for the first load, which initListener starts with
            // requestData(true).
            refreshLayout.isRefreshing = true
            // No item animations; the list is redrawn as a whole with notifyDataSetChanged.
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(loadingHelper)
            recyclerView.addItemDecoration(NewsItemDecoration(requireContext(), 6f.dpToPx().toInt(), 0))
            recyclerView.adapter = adapter
        }
    }

    override fun initListener() {
        (binding as? MyContentFragmentBinding)?.run {
            refreshLayout.setOnRefreshListener {
                requestData(true)
            }
        }

        viewModel.newsResult.observe(
            this,
            Observer {
                if (it == null) {
                    // A null value is treated as a failed load and only shows a toast.
                    showToastResId(R.string.App_Content_loadingfailed)
                } else {
                    NewsDetailLauncher.openNoticeList(requireActivity(), it)
                }
            })

        // Shows the dialog only when it is not already showing and dismisses it only when it is,
        // so repeated equal values neither stack nor re-dismiss it.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (!stateHelper.isShowing()) {
                    stateHelper.show(parentFragmentManager)
                }
            } else {
                if (stateHelper.isShowing()) {
                    stateHelper.dismiss()
                }
            }
        })

        viewModel.userContentResult.observe(viewLifecycleOwner, Observer { (nextPage, list) ->
            (binding as? MyContentFragmentBinding)?.refreshLayout?.isRefreshing = false
            // Turned off on each result and turned back on by the next requestData call.
            loadingHelper.loadMoreEnabled = false
            // A non-positive nextPage leaves page, hasMore and the list unchanged, but the
            // empty-view check below still runs.
            if (nextPage > 0) {
                // Example: asking for page 2 and getting nextPage 3 keeps hasMore true and sets
                // page to 3; getting nextPage 2 back means there is no further page.
                hasMore = page != nextPage
                page = nextPage
                // Page 1 replaces the whole list, as after a pull-to-refresh; any later page is
                // appended.
                if (nextPage == 1) {
                    adapter.userContents.clear()
                    adapter.userContents.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.userContents.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            (binding as? MyContentFragmentBinding)?.run {
                if (adapter.itemCount == 0) {
                    // The empty view is created and attached to the root only on the first empty
                    // result; later empty results just show it again.
                    if (!this@MyContentFragment::emptyView.isInitialized) {
                        emptyView = CommonEmptyView(requireContext())
                        emptyView.setTipTxt(R.string.App_NoData)
                        emptyView.attachTo(root)
                    }
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    if (this@MyContentFragment::emptyView.isInitialized) {
                        emptyView.visibility = View.GONE
                    }
                    recyclerView.visibility = View.VISIBLE
                }
            }
        })

        // Initial load of page 1 with the refresh spinner.
        requestData(true)
    }

    fun requestData(showLoading: Boolean) {
        // A refresh restarts from page 1 and resets the scroll listener's state; a load-more call
        // keeps the current page.
        if (showLoading) {
            (binding as? MyContentFragmentBinding)?.refreshLayout?.isRefreshing = true
            loadingHelper.resetState()
            page = 1
        }
        loadingHelper.loadMoreEnabled = true
        // Copied before launching, so the coroutine requests the page that was current at call
        // time even if a result changes page in the meantime.
        val currentPage = page
        viewModel.viewModelScope.launch(
            Dispatchers.IO + AppDispatchers.exceptionHandler
        ) { UserCommentListLoad(viewModel, currentPage)() }
    }
}
