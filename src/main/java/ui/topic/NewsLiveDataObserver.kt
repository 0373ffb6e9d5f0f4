/*
 * Reacts to each news emission for the topic list and decides what the fragment shows. It branches
 * first on whether the fetch failed for lack of network, then on whether the adapter already holds
 * items, then on whether the emission carries news. A failure with no cache shows a retry view. A
 * first load with nothing shows the loading view. A first load with data goes through showNews.
 * Later data is rebuilt with ads and a footer and then submitted. Afterwards it scrolls to any
 * pending target index, stops the refresh spinner and clears the fragment's loading flag.
 */
package ui.topic

import android.view.View

import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel

import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView

import databinding.NewsListBinding

class NewsLiveDataObserver(private val fragment: TopicFragment) : Function1<NewsLiveData?, Unit> {
    override fun invoke(newsLiveData: NewsLiveData?) {
        if (newsLiveData != null) {
            val adapter = fragment.myAdapter
            if (adapter != null) {
                // 被网络问题导致的拉取数据失败, 显示NoNetWorkView
                if (newsLiveData.noNetWork) {
                    val data1 = adapter.currentList
                    if (data1.isEmpty()) {
                        // 如果本地也没有缓存, 则显示空界面
                        if (newsLiveData.news.isEmpty()) {
                            // The retry view is created and attached to the root only once and
                            // then reused on later failures, while its retry action is bound again
                            // on every failure.
                            if (fragment.emptyView == null) {
                                fragment.emptyView =
                                    NoNetworkView(fragment.requireContext())
                                fragment.emptyView?.attachTo((fragment.binding as NewsListBinding?)?.root)
                            }
                            fragment.emptyView?.bindRetry { fragment.viewModel.reload() }
                            (fragment.binding as NewsListBinding?)?.recyclerView?.visibility =
                                View.GONE
                            fragment.loadingView?.visibility = View.GONE
                            fragment.emptyView?.visibility = View.VISIBLE
                        } else {
                            //如果本地有缓存, 则显示缓存数据
                            fragment.showNews(newsLiveData.news)
                        }
                    } else {
                        // With items already on screen, a network failure keeps the list visible
                        // and hides both the empty view and the loading view.
                        fragment.emptyView?.visibility = View.GONE
                        (fragment.binding as NewsListBinding?)?.recyclerView?.visibility = View.VISIBLE
                        fragment.loadingView?.visibility = View.GONE
                        if (newsLiveData.news.isEmpty()) {
                            // The size is the adapter's item count, or 0 when the adapter or its
                            // list is null. For example, 21 items refreshes position 20, the last
                            // row, which holds the footer when the list was built below. A size of
                            // 1 or less skips the refresh.
                            val ite =
                                if (fragment.myAdapter != null && fragment.myAdapter?.currentList != null) fragment.myAdapter?.currentList?.size
                                    ?: 0 else 0
                            if (ite > 1) {
                                fragment.myAdapter?.notifyItemChanged(ite - 1, "")
                            }
                        }
                    }
                } else {
                    // 如果没有被网络问题导致数据拉取失败, 且news的size()为0 且 fragment的size()也为0,显示loading
                    val data2 = adapter.currentList
                    if (data2.isEmpty()) {
                        if (newsLiveData.news.isEmpty()) {
                            fragment.emptyView?.visibility = View.GONE
                            if (fragment.loadingView != null) {
                                // An existing loading view is only made visible; a new one is
                                // created and attached, and no visibility is set on it here.
                                fragment.loadingView!!.visibility = View.VISIBLE
                            } else {
                                fragment.loadingView =
                                    CommonEmptyView(fragment.requireContext())
                                fragment.loadingView?.attachTo((fragment.binding as NewsListBinding?)?.root)
                            }
                            (fragment.binding as NewsListBinding?)?.recyclerView?.visibility = View.GONE
                        } else {
                            fragment.showNews(newsLiveData.news)
                        }
                    } else {
                        // 加载更多时news为0时, 要把loading加载动画关掉
                        if (newsLiveData.news.isEmpty()) {
                            // This is the same last-row refresh as in the no-network case: for
                            // example, 10 items refreshes position 9, and 1 item or none refreshes
                            // nothing.
                            val i =
                                if (fragment.myAdapter != null && fragment.myAdapter?.currentList != null) fragment.myAdapter?.currentList?.size
                                    ?: 0 else 0
                            if (i > 1) {
                                fragment.myAdapter?.notifyItemChanged(i - 1, "")
                            }
                        } else {
                            fragment.emptyView?.visibility = View.GONE
                            (fragment.binding as NewsListBinding?)?.recyclerView?.visibility = View.VISIBLE
                            fragment.loadingView?.visibility = View.GONE
                            // newData starts empty, so insertAds is given 0 as its start position
                            // and fills newData from the incoming news.
                            val newData = ArrayList<NewsModel>()
                            if (fragment.context != null) {
                                // The notice is inserted only when the fragment has a context and
                                // this call returns false. For example, 5 incoming items become 6,
                                // with the notice hint second. The incoming list is changed in
                                // place, which requires it to be an ArrayList at runtime.
                                val notificationEnable = com.blankj.utilcode.util.b_2.a()
                                if (!notificationEnable) {
                                    if (newsLiveData.news.isNotEmpty()) {
                                        (newsLiveData.news as ArrayList<NewsModel>).add(1,
                                            NewsModel.HintNoticeItem("notice")
                                        )
                                    }
                                }
                            }
                            fragment.insertAds(newData, newsLiveData.news, newData.size)
                            // The footer always goes last, after the news and ads, which is why
                            // the last-row refreshes above target it.
                            newData.add(fragment.footerItem)
                            fragment.myAdapter?.submitList(newData)
                        }
                    }
                }
            }
            if (fragment.binding != null) {
                // A pending target position is scrolled to once and then cleared along with its
                // news id, so later emissions don't scroll again; 0 means none is pending.
                if (fragment.targetIndex > 0) {
                    (fragment.binding as NewsListBinding).recyclerView.scrollToPosition(
                        fragment.targetIndex
                    )
                    fragment.targetIndex = 0
                    fragment.targetNewsId = 0
                }
            }
        }
        // This runs for null emissions too, so the spinner stops whenever a binding exists, and
        // the loading flag is always cleared.
        if (fragment.binding != null) {
            (fragment.binding as NewsListBinding).swipeRefresh.isRefreshing = false
        }
        fragment.isLoading = false
    }
}
