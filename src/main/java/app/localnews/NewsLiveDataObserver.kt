/*
 * Reacts to each NewsLiveData emission by choosing what the news screen shows: the list, a
 * no-network view or an empty view. The choice depends on whether the network failed, whether the
 * adapter already holds items and whether the new batch is empty. The fragment is the shared
 * state: the observer reads its adapter and views, creates the placeholder views on first need and
 * writes back loadKey and isLoading. Whatever branch runs, the refresh spinner is stopped and
 * isLoading is cleared at the end, so a later load can start.
 */
package app.localnews

import android.view.View
import com.blankj.utilcode.util.b_2
import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel
import ui.widget.LocalEmptyView
import ui.widget.NoNetworkView

/**
 * Implements Function1 so it can be passed as a one-argument callback; the value arrives untyped
 * and is cast inside.
 */
class NewsLiveDataObserver(
    private val fragment: BaseNewsListFragment
) : Function1<Any?, Unit> {
    override fun invoke(resIt: Any?) {
        // A value of another type throws ClassCastException here; a null value skips straight to
        // the final reset of the refresh state.
        val it = resIt as NewsLiveData?
        if (null != it) {
            // loadKey is stored before any branch, so it is updated even when the batch is empty
            // or the network failed.
            fragment.loadKey = it.loadKey
            //网络错误时，需要展示空布局
            if (it.noNetWork) {
                //如果原数据为空，要展示错误布局
                if (fragment.adapter.currentList.isEmpty()) {
                    //新数据为空，展示错误View
                    if (it.news.isEmpty()) {
                        // The no-network view is built and attached once and reused on later
                        // failures, while its retry listener is rebound on every failure.
                        if (null == fragment.noNetworkView) {
                            fragment.noNetworkView = NoNetworkView(fragment.requireContext())
                            fragment.noNetworkView?.attachTo(fragment.viewBinding?.root)
                        }
                        fragment.noNetworkView?.bindRetry(RetryClickListener(fragment))
                        fragment.viewBinding?.list?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.GONE
                        fragment.noNetworkView?.visibility = View.VISIBLE
                    } //新数据不为空，展示新List数据，要展示列表view
                    else {
                        fragment.showNews(it.news)
                    }
                    fragment.refreshEmptyState()
                }
                //如果原数据不为空，不需要展示错误View,并需要去除loading
                else {
                    // With items already shown, a network failure keeps the existing list visible
                    // and hides both placeholder views.
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.viewBinding?.list?.visibility = View.VISIBLE
                    fragment.emptyView?.visibility = View.GONE
                    //如果新数据为空，需要去除 loading，直接刷新 loading 即可
                    if (it.news.isEmpty()) {
                        val currentLoadingPosition =
                            fragment.adapter.currentList.size
                        // The last index is size - 1, so with 10 items position 9 is rebound with
                        // an empty payload; a list of exactly one item is not rebound.
                        if (currentLoadingPosition > 1) {
                            fragment.adapter.notifyItemChanged(currentLoadingPosition - 1, "")
                        }
                    }
                }
            }
            //网络没有错误
            else {
                //如果原数据为空，要展示空布局
                if (fragment.adapter.currentList.isEmpty()) {
                    //新数据为空，展示空View
                    if (it.news.isEmpty()) {
                        fragment.noNetworkView?.visibility = View.GONE
                        // Unlike the no-network view, the empty view gets its retry listener only
                        // when it is first created.
                        if (null == fragment.emptyView) {
                            fragment.emptyView = LocalEmptyView(fragment.requireContext())
                            fragment.emptyView?.attachTo(fragment.viewBinding?.root)
                            fragment.emptyView?.bindRetry(RetryLoadListener(fragment))
                        } else {
                            fragment.emptyView?.visibility = View.VISIBLE
                        }
                        fragment.viewBinding?.list?.visibility = View.GONE
                    } //新数据不为空，展示新List数据，要展示列表view
                    else {
                        fragment.showNews(it.news)
                    }
                    fragment.refreshEmptyState()
                }
                //如果原数据不为空，不需要展示错误View,并需要去除loading
                else {
                    //如果新数据为空，需要去除 loading，直接刷新 loading 即可
                    if (it.news.isEmpty()) {
                        val currentLoadingPosition =
                            fragment.adapter.currentList.size
                        if (currentLoadingPosition > 1) {
                            fragment.adapter.notifyItemChanged(currentLoadingPosition - 1, "")
                        }
                    }
                    //新数据不为空，需要追加
                    else {
                        fragment.noNetworkView?.visibility = View.GONE
                        fragment.viewBinding?.list?.visibility = View.VISIBLE
                        fragment.emptyView?.visibility = View.GONE
                        val newsNow = mutableListOf<NewsModel>()

                        //添加一条代表提示打开通知的消息
                        if (null != fragment.context && !b_2.a() && it.news.isNotEmpty()) {
                            (it.news as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
                        }

                        // newsNow is still empty here, so insertAds gets 0 as the starting
                        // position, and the list submitted next is newsNow as insertAds leaves it.
                        fragment.insertAds(newsNow, it.news, newsNow.size)
                        fragment.adapter.submitList(newsNow)
                    }

                }
            }

        }
        // Reached for every emission, null included.
        fragment.viewBinding?.refreshLayout?.isRefreshing = false
        fragment.isLoading = false
    }

}
