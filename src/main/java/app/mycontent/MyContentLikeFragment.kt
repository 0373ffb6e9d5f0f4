/*
 * Shows the user's liked content as a paged list with pull-to-refresh and scroll-triggered
 * loading. loadData asks the activity-scoped MyContentLikeViewModel for a page off the main
 * thread. Results come back through userLikesLive, whose observer updates pageIndex, hasMore, the
 * adapter and the empty view. Taps call loadFullContent, and newsLive and loadingLive then drive
 * the detail screen, the failure toast and the loading dialog.
 */
package app.mycontent

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import app.city.LoadMoreScrollListener
import decoration.NewsItemDecoration
import app.city.UserContentAdapter
import app.databinding.MyContentLikeBinding
import app.detail.cover.AppDispatchers
import app.detail.cover.dpToPx
import app.detail.cover.showToastResId
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import ui.dialog.LoadingDialogFragment
import ui.widget.CommonEmptyView

import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.comment.RepliesListActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentLikeFragment : BaseFragment<MyContentLikeBinding>() {
    /**
     * Page last requested or returned; every refresh resets it to 1.
     */
    private var pageIndex = 1
    /**
     * Cleared when a result repeats the current page index; it gates scroll-triggered loading.
     */
    private var hasMore = true
    private val loginDialogHelper by lazy { LoadingDialogFragment() }
    private val viewModel by activityViewModels<MyContentLikeViewModel>()
    private var emptyView: CommonEmptyView? = null

    private val adapter by lazy {
        UserContentAdapter { _, item, type ->
            when (type) {
                UserContentAdapter.ClickTarget.CONTENT -> {
                    // Items of type 3 open their full news content; any other type opens the
                    // replies list positioned at its comment.
                    if (item.type == 3) {
                        viewModel.loadFullContent(item.objType, item.newsId)
                    } else {
                        startActivity(RepliesListActivity.createIntent(
                            requireActivity(), item.objType, item.newsId, item.commentId, false
                        ))
                    }
                }

                UserContentAdapter.ClickTarget.NEWS -> {
                    viewModel.loadFullContent(item.objType, item.newsId)
                }
            }
        }
    }

    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            // Only load the next page while no refresh is running and more data is expected
            val refreshLayout = binding?.refreshLayout
            if (refreshLayout != null && !refreshLayout.isRefreshing && hasMore) {
                loadData(false)
            }
        }, null).apply { resetState()
        }
    }

    override fun initView() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, R.color.c5))
            refreshLayout.isRefreshing = true

            list.itemAnimator = null
            list.addOnScrollListener(loadMoreScrollListener)

            val itemDecoration = NewsItemDecoration(
                requireContext(), 6f.dpToPx().toInt(), 0
            )
            list.addItemDecoration(itemDecoration)
            list.adapter = adapter
        }
    }

    override fun initListener() {
        binding?.apply {
            refreshLayout.setOnRefreshListener {
                loadData(true)
            }

        }

        // A null value means the fetch or lookup failed, so a toast is shown instead of opening
        // the notice list.
        viewModel.newsLive.observe(viewLifecycleOwner) {
            if (it == null) {
                showToastResId(R.string.App_Content_loadingfailed)
            } else {
                NewsDetailLauncher.openNoticeList(requireActivity(), it)
            }
        }

        viewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The isShowing checks keep a repeated true from showing the dialog twice, and a
                // repeated false from dismissing a hidden one.
                if (!loginDialogHelper.isShowing()) {
                    loginDialogHelper.show(parentFragmentManager)
                }
            } else {
                if (loginDialogHelper.isShowing()) {
                    loginDialogHelper.dismiss()
                }
            }
        }

        viewModel.userLikesLive.observe(viewLifecycleOwner) { result ->
            binding?.refreshLayout?.isRefreshing = false
            loadMoreScrollListener.loadMoreEnabled = false

            // Results with a page index of zero or less change no list data but still update the
            // empty view below. Example: with pageIndex 2, a result page of 3 sets hasMore to true
            // and pageIndex to 3, while a result page equal to pageIndex sets hasMore to false.
            if (result.first > 0) {
                hasMore = pageIndex != result.first
                pageIndex = result.first
                if (result.first == 1) {
                    // 第一页数据，下拉刷新
                    adapter.userContents.clear()
                    adapter.userContents.addAll(result.second)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.userContents.addAll(result.second)
                    adapter.notifyDataSetChanged()
                }
            }

            binding?.apply {
                if (adapter.itemCount == 0) {
                    // The empty view is built and attached to root only once; after that, only its
                    // visibility is toggled.
                    if (emptyView == null) {
                        emptyView = CommonEmptyView(requireContext())
                            .apply { setTipTxt(R.string.App_NoData) }
                        emptyView?.attachTo(root)
                    }
                    emptyView?.visibility = View.VISIBLE
                    list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    list.visibility = View.VISIBLE
                }
            }
        }

        // Loads the first page after all observers are registered.
        loadData(true)
    }

    override fun createBinding(): MyContentLikeBinding =
        MyContentLikeBinding.inflate(layoutInflater)

    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts paging at page 1 and resets the scroll listener's state.
        if (isRefresh) {
            binding?.refreshLayout?.isRefreshing = true
            loadMoreScrollListener.resetState()
            pageIndex = 1
        }
        loadMoreScrollListener.loadMoreEnabled = true

        // Copied before launch, so the coroutine requests the page that was current at call time
        // even if pageIndex changes before it runs.
        val requestPageIndex = pageIndex
        // Runs in the ViewModel's scope on the IO dispatcher; the result reaches this fragment
        // only through userLikesLive.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            viewModel.getUserLikeList(requestPageIndex)
        }
    }
}
