/*
 * Turns one follow-feed load result into view state on FollowFragment. It stores the media item
 * and load key, then chooses a path from the no-network flag and from whether the adapter already
 * holds items. The paths are a first-load no-network view, an empty view, a full render, or a
 * payload update on the last row during load-more. The shared previewRequested flag links the
 * empty-view branch to the final spinner reset.
 */
package app.follow2

import android.view.View
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel
import eventbus.EventBus
import eventbus.EventBusHolder
import ui.widget.NoNetworkView

/**
 * [FollowFragment] 订阅页加载结果处理。
 *
 * 1. 校验数据是否完整，并缓存到页面状态。
 * 2. 将数据的 loadKey 记录到[FollowFragment.pageIndex]。
 * 3. 根据列表情况选择网络错误、空列表或普通内容渲染。
 * 4. 发送刷新结束事件并恢复下拉刷新状态。
 */
internal class FollowLoadResultHandler(private val fragment: FollowFragment) :
    Function1<Pair<NewsLiveData?, NewsModel.FollowMediaItem?>, Unit> {
    /**
     * Called with a (list, media item) pair. Whatever the data, the refresh-end event and
     * isLoading = false below always run; the spinner reset is skipped when the hot preview was
     * just requested.
     */
    override fun invoke(it: Pair<NewsLiveData?, NewsModel.FollowMediaItem?>) {
        // Set only when the hot preview fetch starts. It keeps the swipe spinner running at the
        // end so that fetch's own result can stop it.
        var previewRequested = false
        it.let {
            val followList = it.first
            val followMediaItem = it.second
            // return@let leaves only the let block. An incomplete pair skips every view change and
            // the followResult reset, but still reaches the event post and the isLoading reset.
            if (followList == null || followMediaItem == null) return@let
            fragment.followMediaItem = followMediaItem
            // The key is recorded before branching, so even a no-network or empty result updates
            // pageIndex.
            fragment.pageIndex = followList.loadKey
            if (followList.noNetWork) {
                // An empty adapter means a first load, so whole-screen views are swapped.
                // Otherwise this is a load-more result and only the last row changes.
                if (fragment.adapter.currentList.isEmpty()) {
                    if (followList.news.isEmpty()) {
                        //创建NoNetworkView
                        if (fragment.loadingView == null) {
                            // The no-network view is created once and then reused, so repeated
                            // failures do not attach more views to the root.
                            fragment.loadingView = NoNetworkView(fragment.requireContext()).also {
                                it.attachTo(fragment.binding?.root)
                            }
                        }
                        //绑定重试
                        fragment.loadingView?.bindRetry { fragment.scheduleScrollToTop() }
                        //隐藏list 隐藏空列表 显示无网络
                        fragment.binding?.list?.visibility = View.GONE
                        fragment.emptyBinding?.root?.visibility = View.GONE
                        fragment.loadingView?.visibility = View.VISIBLE
                    } else {
                        // News came back despite the no-network flag, so it is rendered the same
                        // way as a normal first load.
                        fragment.onMediaLoaded(followList.news)
                    }
                } else {
                    //隐藏无网络
                    fragment.loadingView?.visibility = View.GONE
                    //显示list 隐藏空列表
                    fragment.binding?.list?.visibility = View.VISIBLE
                    fragment.emptyBinding?.root?.visibility = View.GONE
                    if (followList.news.isEmpty()) {
                        val tempSize = fragment.adapter.currentList.size
                        // The last row gets a payload update only when the list holds more than
                        // one item. For example, with 6 items, notifyItemChanged(5,
                        // "follow_expand_no_network") is called; with 1 item, nothing is notified.
                        if (tempSize > 1) {
                            //拉取更多无网络
                            fragment.adapter.notifyItemChanged(tempSize - 1, "follow_expand_no_network")
                        }
                    }
                }
            } else {
                if (fragment.adapter.currentList.isEmpty()) {
                    if (followList.news.isEmpty()) {
                        //隐藏无网络
                        fragment.loadingView?.visibility = View.GONE
                        //隐藏list 显示空列表
                        fragment.binding?.let {
                            // On the first empty result the stub is inflated. On later empty
                            // results it is shown again, the spinner turns on, and the hot preview
                            // is requested.
                            if (fragment.emptyBinding == null) {
                                it.emptyContent.inflate()
                            } else {
                                it.emptyContent.visibility = View.VISIBLE
                                fragment.binding?.swipeRefresh?.isRefreshing = true
                                //请求新闻
                                if (fragment.emptyBinding != null) {
                                    fragment.viewModel.fetchFollowPreviewForHot()
                                    previewRequested = true
                                }
                            }
                        }
                        // The list is hidden whether the empty view was just inflated or re-shown.
                        fragment.binding?.list?.visibility = View.GONE
                    } else {
                        fragment.onMediaLoaded(followList.news)
                    }
                } else {
                    if (followList.news.isEmpty()) {
                        val tempSize = fragment.adapter.currentList.size
                        if (tempSize > 1) {
                            //拉取更多空列表
                            fragment.adapter.notifyItemChanged(tempSize - 1, "follow_expand_empty")
                        }
                    } else {
                        //隐藏无网络
                        fragment.loadingView?.visibility = View.GONE
                        //显示list
                        fragment.binding?.list?.visibility = View.VISIBLE
                        //隐藏空列表
                        fragment.emptyBinding?.root?.visibility = View.GONE
                        // When the adapter already has items, a non-empty page goes through
                        // buildFeedItems rather than onMediaLoaded.
                        fragment.buildFeedItems(followList.news)
                    }
                }
            }
            // Reset after every complete result. A null pair reaching this handler takes the early
            // guard and changes no views.
            fragment.viewModel.followResult.value = null
        }
        //发送刷新结束事件
        val myRefreshEndEvent = RefreshEndEvent()

        // When no bus is registered, the refresh-end post is skipped, but the loading flags below
        // are still reset.
        val eventBus = EventBusHolder.get() as EventBus?
        if (eventBus != null) {
            val name = RefreshEndEvent::class.java.name
            eventBus.channel(false).post(name, myRefreshEndEvent)
        }
        // The spinner stays on only while the hot preview request is pending.
        if (!previewRequested) fragment.binding?.swipeRefresh?.isRefreshing = false
        // isLoading is cleared on every call, including calls with incomplete data.
        fragment.isLoading = false
    }
}
