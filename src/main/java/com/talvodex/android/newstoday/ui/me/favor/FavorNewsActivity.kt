/*
 * Shows the user's favorited news in a swipe-refresh list with paging, and lets the user remove an
 * item with a short undo window. init builds the adapter, whose click handler opens the detail
 * page, the media page or the item's menu dialog. It also attaches a scroll tracker that asks the
 * view model for more pages, then starts the first load. loadData wires the observers: each
 * newsList emission stops the spinner and shows the list, the empty view or the no-network view. A
 * removal picked in the menu dialog is held in pendingNews behind an undo button and is only sent
 * after three seconds, on the next removal or in onStop, whichever comes first.
 */
package com.talvodex.android.newstoday.ui.me.favor

import app.home.coupon.ClickHandler
import app.feed.FavorNewsAdapter
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FavorNewsEvent
import com.talvodex.android.newstoday.core.eventbus.MoreNewsEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.SwitchNavBottomEvent
import com.talvodex.android.newstoday.model.FavorNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import databinding.FavorNewsBinding
import app.newsdetail.NewsDetailLauncher
import ui.dialog.FavorNewsMenuDialog
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils
import app.city.NewsTitleExposureTracker
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers.exceptionHandler as coroutineExceptionHandler
import app.detail.cover.isDoubleTap
import app.detail.cover.loadOriginalImage
import app.detail.cover.runLayoutAnimation
import app.detail.cover.setDebouncedClickListener
import viewmodel.FavorNewsViewModel
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import election.ObserverDispatch
import com.applovin.exoplayer2.a.RefreshAndTabHandler

class FavorNewsActivity : BaseBindingActivity<FavorNewsBinding>() {

    companion object {
        /**
         * Passed as upEventFrom when a favorited item opens the detail page.
         */
        const val FROM_FAVOR_NEWS = "Favor"
    }

    val viewModel by viewModels<FavorNewsViewModel>()
    private var favorAdapter: FavorNewsAdapter? = null
    private var emptyView: CommonEmptyView? = null
    var networkErrorView: NoNetworkView? = null
    private var newsActionSheet: FavorNewsMenuDialog? = null

    /**
     * Removal chosen in the menu dialog but not yet sent; set back to null once sent or undone, so
     * each item is sent at most once.
     */
    private var pendingNews: News? = null
    /**
     * Timer job that hides the undo button and then sends the removal; each new removal cancels it
     * and launches a fresh one.
     */
    private var loadJob: Job? = null
    /**
     * Job returned by the view model for the last removal sent; the undo button cancels it when
     * nothing is pending any more.
     */
    private var revokeJob: Job? = null

    var loadMoreHelper: NewsTitleExposureTracker? = null

    override fun createBinding(root: ViewGroup?): FavorNewsBinding {
        return FavorNewsBinding.inflate(layoutInflater, root, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        // Without an item animator, submitList changes redraw rows without change animations.
        binding.rlFavor.itemAnimator = null
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                R.color.c5
            )
        )
        // The spinner stays on until the first newsList emission turns it off.
        binding.swipeRefresh.isRefreshing = true
        favorAdapter = FavorNewsAdapter(
            this,
            optionHandler = { _, any, i ->
                when (i) {
                    ClickEvent.ReadNews -> {
                        if (any is FavorNews.Item) {
                            NewsDetailLauncher.startDetailActivity(
                                activity = this,
                                newsAutoId = any.news.id,
                                newsId = any.news.newsId,
                                from = null,
                                searchKey = null,
                                upEventFrom = FROM_FAVOR_NEWS
                            )
                        }
                    }

                    ClickEvent.OfficialMedia -> {
                        if (any is FavorNews.Item) {
                            MediaDetailActivity.start(
                                this,
                                mediaId = any.news.mediaId,
                                mediaName = any.news.mediaName,
                                mediaLogo = any.news.mediaIconUrl,
                                mediaWebSite = any.news.mediaHomeUrl
                            )
                        }
                    }

                    ClickEvent.Share -> {
                        if (any is FavorNews.Item) {
                            // One dialog is created lazily and reused; its favorNews is reassigned
                            // on each open, and the fragment-result listener later reads it back
                            // as the item to remove.
                            if (newsActionSheet == null) {
                                newsActionSheet = FavorNewsMenuDialog()
                            }
                            newsActionSheet?.favorNews = any.news
                            newsActionSheet?.show(supportFragmentManager)
                        }
                    }

                    else -> {}
                }
            },
            loadImageHandler = { view, any, type ->
                when (type) {
                    // Both type checks must pass, otherwise nothing is loaded.
                    ClickEvent.ShowImageOrigin -> if (any is News && view is ShapeableImageView) {
                        loadOriginalImage(any, view, lifecycleScope)
                    }

                    else -> {}
                }
            }
        )
        binding.rlFavor.adapter = favorAdapter

        // 添加尾部监听
        if (loadMoreHelper == null) {
            // The callback asks for the next page with isRefresh = false and is skipped when
            // isDoubleTap reports a repeated trigger.
            loadMoreHelper =
                NewsTitleExposureTracker("favorNews", {
                    if (!isDoubleTap()) {
                        viewModel.loadNews(isRefresh = false)
                    }
                }, null)
            loadMoreHelper?.resetState()
        }
        // The tracker is created only once, but it is added as a scroll listener each time init
        // runs.
        loadMoreHelper?.let {
            binding.rlFavor.addOnScrollListener(it)
        }

        // First load; the result arrives through the newsList observer registered in loadData.
        viewModel.loadNews(true)
    }

    override fun loadData() {

        // listen favor news menu click event
        supportFragmentManager.setFragmentResultListener(
            "favor_dialog_request_key", this
        ) { _, _ ->
            // Sends any earlier removal that is still waiting before tracking the new one.
            revokeNews(null)
            pendingNews = newsActionSheet?.favorNews
            binding.actionRevoke.isVisible = true
            // The removal before this one was already sent by revokeNews above, so restarting the
            // timer only gives the new removal its own three-second window.
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                revokeDelay()
            }
        }


        // A null list and an empty list are handled the same way.
        viewModel.newsList.observe(this@FavorNewsActivity, ObserverDispatch({ news: List<FavorNews>? ->
            binding.swipeRefresh.isRefreshing = false
            // 收藏列表为空
            if (news == null || news.isEmpty()) {
                // 无网络
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    // The view is created and attached to the root once; later emissions only
                    // toggle its visibility.
                    if (networkErrorView == null) {
                        networkErrorView = NoNetworkView(this).apply { attachTo(binding.root) }
                    }
                    networkErrorView?.bindRetry(ClickHandler(this, 2))
                    emptyView?.isVisible = false
                    binding.rlFavor.isVisible = false
                    networkErrorView?.isVisible = true
                } else {
                    updateEmptyState(isEmpty = true)
                }
            } else {
                // The layout animation is started before the new list is submitted.
                runLayoutAnimation(binding.rlFavor, 0)
                updateEmptyState(isEmpty = false)
                favorAdapter?.submitList(news)
            }

        }, 1))

        binding.swipeRefresh.setOnRefreshListener(RefreshAndTabHandler(this, 5))

        observeEvent<NetworkChangeEvent> {
            // Reacts only while noticeShown is set and clears it first, so one shown notice leads
            // to at most one reload, and only when the network is available again.
            if (noticeShown) {
                noticeShown = false
                if (it.isAvailable) {
                    viewModel.loadNews(isRefresh = true)
                }
            }
        }

        observeEvent<FavorNewsEvent> {
            // Only events with from == 1 refresh; resetState lets paging start over from the first
            // page.
            if (it.from == 1) {
                binding.swipeRefresh.isRefreshing = true
                loadMoreHelper?.resetState()
                viewModel.loadNews(isRefresh = true)
            }
        }

        // Undo: while the removal is still pending, clearing pendingNews means the timer's
        // revokeNews call finds nothing to send. Once it has been sent, the request job is
        // cancelled instead, which only matters while it is still running. Either way the list
        // reloads; the button itself is hidden by the timer, not here.
        binding.actionRevoke.setDebouncedClickListener {
            // revoke
            if (pendingNews != null) pendingNews = null else revokeJob?.cancel()
            // reload favor news
            viewModel.loadNews(true)
        }

    }

    /**
     * Switches between the list and the empty view. The empty view is built lazily, and its action
     * switches to bottom tab 0, closes this screen and posts MoreNewsEvent.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            if (emptyView == null) {
                emptyView =
                    CommonEmptyView(this).apply {
                        showTip(R.string.App_Read_Empty_Action, R.drawable.icon_line_add) {
                            AnalyticsTracker.logEvent("Me_Collection_Empty_OthersNews_Click")
                            postEvent(SwitchNavBottomEvent(0))
                            finish()
                            postEvent(MoreNewsEvent())
                        }
                    }
                emptyView?.attachTo(binding.root)
            }
            networkErrorView?.isVisible = false
            binding.rlFavor.isVisible = false
            emptyView?.isVisible = true
            // Keeps the undo button above the empty view that was just attached to the root.
            binding.actionRevoke.bringToFront()
        } else {
            emptyView?.isVisible = false
            networkErrorView?.isVisible = false
            binding.rlFavor.isVisible = true
        }
    }

    /**
     * Runs in lifecycleScope: it waits 3000 ms, fades the undo button out over 600 ms, then sends
     * the pending removal. If loadJob is cancelled during the wait, both the fade and the send are
     * skipped, and the removal is left for the next revokeNews call.
     */
    private suspend fun revokeDelay() {
        delay(3000)
        // tips fade out
        val revokeHint = Fade()
        revokeHint.setDuration(600)
        revokeHint.addTarget(binding.actionRevoke)

        withContext(Dispatchers.Main + coroutineExceptionHandler) {
            // The fade is registered before the visibility change so that hiding the button is
            // animated.
            TransitionManager.beginDelayedTransition(binding.actionRevoke, revokeHint)
            binding.actionRevoke.isGone = true
        }

        revokeNews(null)
    }

    // a null scope lets the view model run the request in its own scope
    private fun revokeNews(scope: CoroutineScope?) {
        // With nothing pending, the call sends nothing, so the timer, a new removal and onStop can
        // all call it without sending twice.
        if (pendingNews != null) {
            revokeJob = viewModel.revokeNewsFavorState(pendingNews, isToServer = true, scope = scope)
            pendingNews = null
        }
    }

    override fun onStop() {
        // Leaving the screen sends any removal still inside its undo window, using a new IO scope
        // instead of lifecycleScope.
        revokeNews(CoroutineScope(Dispatchers.IO + coroutineExceptionHandler))
        super.onStop()
    }
}
