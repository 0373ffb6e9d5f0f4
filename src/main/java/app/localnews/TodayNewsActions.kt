package app.localnews

import android.os.Handler
import android.os.Message
import app.ads.AdManager
import app.detail.cover.isDoubleTap
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.model.NewsLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * What the Today page (TodayNewsFragment) hands to its list, its notice row, its pull to refresh
 * and its handler.
 */

/** Before the first Today list: the feed's native ad starts loading unless one is ready. */
@Suppress("FunctionName")
fun TodayInitAdapterCoroutine(completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    if (AdManager.nativeMain.isReady() == null) {
        AdManager.nativeMain.loadAd(false, null)
    }
}

/** On resume: the weather of the city (kept by the weather store) goes to the weather card. */
@Suppress("FunctionName")
fun ResumeCoroutine(fragment: TodayNewsFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val weather = MMKVWeatherRepository.getCurrentWeather()
    withContext(Dispatchers.Main) {
        if (fragment.isAdded) {
            fragment.getViewModel().weather = weather
        }
    }
}

/** The notice row's retry: the Today list loads again. */
class UpgradeDialogFragmentAction(private val fragment: TodayNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestRefresh()
    }
}

/** The list reached its end: the next Today page loads (a double tap loads nothing). */
class NewsTitleExposureCallback(private val fragment: TodayNewsFragment) : () -> Unit {
    override fun invoke() {
        if (!isDoubleTap()) {
            fragment.getViewModel().loadTodayNews(1)
        }
    }
}

/**
 * An answer of the Today feed: a failed load with nothing on screen shows the no-network view
 * (or the stored news), an empty first page the change-location view, news the list; every
 * answer ends the refresh.
 */
class TodayNewsObserver(private val fragment: TodayNewsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as NewsLiveData? ?: return
        val shown = fragment.adapter?.currentList.orEmpty().isNotEmpty()
        when {
            data.noNetWork && !shown -> TodayNewsFragment.showEmptyState(fragment, data)
            data.news.isEmpty() && !shown -> TodayNewsFragment.showNoDataFallback(fragment, data)
            data.news.isNotEmpty() -> fragment.submitNews(data.news)
            else -> fragment.adapter?.let { adapter ->
                // Nothing new: only the last row (the list's end) is redrawn.
                if (adapter.itemCount > 1) adapter.notifyItemChanged(adapter.itemCount - 1, "")
            }
        }
        fragment.binding?.swipeRefresh?.isRefreshing = false
        TodayNewsFragment.sendRefreshEndEvent(fragment)
    }
}

/** The change-location view of an empty Today page opens the city settings. */
class ErrorViewAction(private val fragment: TodayNewsFragment) : () -> Unit {
    override fun invoke() {
        com.talvodex.android.newstoday.ui.settings.LocationActivity.start(fragment.requireActivity(), 1)
    }
}

/**
 * Runs once a submitted Today list is on screen: when a pinned post was put in while the page was
 * shown, the list goes to the post.
 */
class SubmitScrollCallback(
    private val visible: kotlin.jvm.internal.Ref.BooleanRef,
    private val fragment: TodayNewsFragment,
    private val pinned: kotlin.jvm.internal.Ref.BooleanRef,
    private val pinnedIndex: kotlin.jvm.internal.Ref.IntRef
) : Runnable {
    override fun run() {
        val list = fragment.binding?.list ?: return
        if (pinned.element && visible.element) {
            list.scrollToPosition(pinnedIndex.element)
        }
    }
}

/**
 * Message 1 of a home feed page's handler: the queued refresh requests are taken and the page
 * loads its first page again, showing the spinner at the top of the list.
 */
class HandlerCallback(private val owner: Any) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        when (owner) {
            is TodayNewsFragment -> {
                owner.messageQueue.clear()
                owner.binding?.list?.scrollToPosition(0)
                owner.binding?.swipeRefresh?.isRefreshing = true
                owner.getViewModel().loadTodayNews(0)
            }
            is ForYouFragment -> {
                owner.pendingMessages.clear()
                owner.binding?.list?.scrollToPosition(0)
                owner.binding?.swipeRefresh?.isRefreshing = true
                owner.viewModel.loadNews(0)
            }
            is PreferenceNewsFragment -> {
                owner.pendingRefreshes.clear()
                owner.binding?.list?.scrollToPosition(0)
                owner.binding?.swipeRefresh?.isRefreshing = true
                owner.loadKey = 1
                owner.category?.let { owner.viewModel.loadNews(it, 1) }
            }
        }
        return true
    }
}
