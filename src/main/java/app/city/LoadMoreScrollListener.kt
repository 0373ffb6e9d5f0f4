/*
 * Watches a RecyclerView's scrolling to request the next page, tell other components that a
 * downward scroll began, and reveal a back-to-top view. onScrolled adds up the scroll distance,
 * posts a reset event on the event bus once per gesture, and checks how close the list end is.
 * onScrollStateChanged clears the gesture and loading flags when scrolling stops and may reveal
 * the view. The loading flag is shared by both callbacks, isLoading and resetState, and it gates
 * every page request.
 */
package app.city

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.RefreshResetEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import app.detail.cover.AnalyticsTracker

open class LoadMoreScrollListener(
    private val fromTag: String,
    private val onLoadMore: () -> Unit,
    private val backToTopView: View?
) : RecyclerView.OnScrollListener() {

    /**
     * Item count seen when the last load finished; a larger count clears the loading flag.
     */
    private var lastItemCount = 0
    var loadMoreEnabled: Boolean? = null
    /**
     * Starts true, so no load fires until the item count grows, scrolling goes idle, or resetState
     * runs.
     */
    private var loading = true

    /** Whether a load is under way; no further load fires until it is cleared. */
    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }
    private val screenHeight: Int
    private val loadMoreThreshold = 10
    var scrollDistance: Int = 0
    var refreshSent = false

    init {
        val act = NewsApplication.INSTANCE.applicationContext
        val p = Point()
        try {
            val dm = act.resources.displayMetrics
            p.x = dm.widthPixels
            p.y = dm.heightPixels
        } catch (e: Exception) {
            // If reading display metrics throws, fixed fallback sizes are used, so screenHeight is
            // still positive.
            p.x = 1080
            p.y = 1920
        }

        screenHeight = p.y
    }

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshSent = false
            // Going idle clears loading even if no new items arrived, so the next downward scroll
            // near the end may request again.
            loading = false

            // Show the back-to-top view once scrolled past two screen heights.
            if (screenHeight > 0) {
                backToTopView?.let { view ->
                    if (view.visibility == View.GONE && scrollDistance >= screenHeight * 2) {
                        AnalyticsTracker.logEvent("Back_Top_Show", "From", fromTag);
                        view.visibility = View.VISIBLE
                        view.animate().alpha(1f).setDuration(200).start()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollDistance += dy
        val layoutManager = recyclerView.layoutManager

        if (dy > 0) {
            // refreshSent limits the event to one post per gesture; it is cleared when scrolling
            // goes idle or the state is reset.
            if (!refreshSent) {
                val event = RefreshResetEvent()
                val eventBus = EventBusHolder.get() as EventBus?
                if (eventBus != null) {
                    val name = RefreshResetEvent::class.java.name
                    eventBus.channel(false).post(name, event)
                }
                refreshSent = true
            }
        }

        if (layoutManager is LinearLayoutManager) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            if (loading && totalItemCount > lastItemCount) {
                loading = false
                lastItemCount = totalItemCount
            }

            // An empty list resets the count so the first page after a reload clears loading
            // again, and it skips the load check.
            if (totalItemCount == 0 && visibleItemCount == 0) {
                lastItemCount = 0
                return
            }

            // Example: with 50 items, 8 visible and the first at 33, 17 < 18, so a load is
            // requested; with the first at 32 it is not.
            if (!loading && totalItemCount - firstVisibleItem < loadMoreThreshold + visibleItemCount) {
                // onLoadMore runs only when loadMoreEnabled is null or false, but loading is set
                // to true either way.
                if (loadMoreEnabled != true) {
                    onLoadMore.invoke()
                }

                loading = true
            }
        }
    }

    /** Starts tracking a list from its first rows. */
    fun start() {
        resetState()
    }

    fun resetState() {
        loading = false
        refreshSent = false
        lastItemCount = 0
        scrollDistance = 0
    }
}
