package app.localnews

import android.view.View
import androidx.lifecycle.Observer
import app.detail.cover.isDoubleTap
import com.talvodex.android.newstoday.model.NewsLiveData
import kotlin.jvm.internal.Ref
import ui.widget.LocalEmptyView
import ui.widget.NoNetworkView

/**
 * What the local feed (LocalNewsFragment) hands to its list, its notice row and its view model.
 */

/** Taps in the local feed. */
class LocalItemClickHandler(private val fragment: LocalNewsFragment) : (View, Any, app.ui.click.ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: app.ui.click.ClickEvent) =
        openFeedItem(fragment, any, type, "Local", fragment.noticeManager, fragment.viewModel)
}

/** Cover load failures in the local feed. */
class LocalImageLoadHandler(private val fragment: LocalNewsFragment) : (View, Any, app.ui.click.ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: app.ui.click.ClickEvent) = reloadFailedCover(fragment, view, any, type)
}

/** The notice row's retry: the local feed loads again. */
class LocalRefreshAction(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestRefresh(0)
    }
}

/** The list reached its end: the next page of the local feed loads (a double tap loads nothing). */
class LocalLoadMoreAction(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        if (!isDoubleTap()) {
            fragment.viewModel.loadLocalNews(1)
        }
    }
}

/**
 * Runs once a local list is shown: a first page (a load was running) or a news put on top takes
 * the list to its top.
 */
class BackTopSubmitCallback(
    private val scrollToTop: Ref.BooleanRef,
    private val fragment: LocalNewsFragment,
    private val needBackTop: Ref.BooleanRef
) : Runnable {
    override fun run() {
        if (scrollToTop.element || needBackTop.element) {
            fragment.binding?.list?.scrollToPosition(0)
        }
    }
}

/**
 * An answer of the local feed: news is shown; with nothing on screen, a failed load shows the
 * no-network view and an empty answer the choose-city view; with rows on screen, an empty answer
 * only updates the footer. Every answer ends the load and the refresh.
 */
class NewsStateCallback(private val fragment: LocalNewsFragment) : Observer<NewsLiveData> {
    override fun onChanged(value: NewsLiveData) {
        val adapter = fragment.adapter
        val shown = adapter?.currentList.orEmpty().isNotEmpty()
        when {
            value.news.isNotEmpty() -> fragment.showNews(value.news)
            !shown && value.noNetWork -> {
                val view = fragment.emptyView ?: NoNetworkView(fragment.requireContext()).also {
                    fragment.emptyView = it
                    it.attachTo(fragment.binding?.root)
                }
                view.bindRetry { fragment.requestRefresh(0) }
                fragment.errorView?.visibility = View.GONE
                view.visibility = View.VISIBLE
                fragment.binding?.list?.visibility = View.GONE
            }
            !shown -> {
                val view = fragment.errorView ?: LocalEmptyView(fragment.requireContext()).also {
                    fragment.errorView = it
                    it.attachTo(fragment.binding?.root)
                    it.showChangeLocation(LocationSettingsAction(fragment))
                }
                fragment.emptyView?.visibility = View.GONE
                view.visibility = View.VISIBLE
                fragment.binding?.list?.visibility = View.GONE
            }
            adapter != null && adapter.itemCount > 1 -> adapter.notifyItemChanged(
                adapter.itemCount - 1,
                if (value.noNetWork) "local_expand_no_network" else "local_expand_empty"
            )
        }
        fragment.binding?.swipeRefresh?.isRefreshing = false
        fragment.isLoading = false
        LocalNewsFragment.sendRefreshEnd(fragment)
    }
}
