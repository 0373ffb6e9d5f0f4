package dalrovio

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.core.eventbus.DalroVioEvent
import com.talvodex.android.newstoday.network.req.DalroVioReq
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import app.detail.cover.AppDispatchers
import app.detail.cover.addMissing
import app.detail.cover.removeMatching
import eventbus.EventBusHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.CancellationCheck
import request.RequestPolicy

/**
 * Local in-memory store for follow city state.
 *
 * - Loads the follow list and the history list from the network (getFollowFromNet)
 * - Applies additions/removals locally and sends them to the server (saveSettings)
 * - Provides getFollowList / getHistoryList queries
 * - Provides the isUserDalroVio check
 */
internal object LocalDalroVioRepository {

    // In-memory follow list; thread-safe access guarded by synchronization.
    internal val followList = ArrayList<DalroVioListItem>()
    // History list returned by the server together with the follow list.
    internal val historyList = ArrayList<DalroVioListItem>()
    // Whether the follow list has been loaded from the network.
    private var loaded = false

    /**
     * Applies the added and removed items to the local follow list, posts a [DalroVioEvent],
     * then sends the changes to the server (dalroVio API) and reloads the lists on success.
     */
    fun saveSettings(
        followItems: List<DalroVioListItem> = emptyList(),
        historyItems: List<DalroVioListItem> = emptyList(),
        onSaved: (() -> Unit)? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // A new scope is made on every call and never cancelled here, so the save keeps running
        // after the caller goes away.
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            if (followItems.isNotEmpty()) {
                synchronized(followList) {
                    followList.addMissing(followItems, DalroVioItemEquals)
                }
            }
            // Removal runs after addition, so an item passed in both lists ends up absent from the
            // follow list.
            if (historyItems.isNotEmpty()) {
                synchronized(followList) {
                    followList.removeMatching(historyItems, DalroVioItemMatcher)
                }
            }

            // The event and onSaved fire before the server call. Listeners see the local change
            // even if the request later fails, and nothing here rolls it back.
            val event = DalroVioEvent()
            val bus = EventBusHolder.get()
            if (bus != null) {
                // When no bus instance exists yet, the event is skipped silently.
                bus.channel(false).post(DalroVioEvent::class.java.name, event)
            }
            onSaved?.invoke()

            val newFollow = followItems.map { it.toDalroVioItemReq() }
            val recycleCity = historyItems.map { it.toDalroVioItemReq() }
            val request = DalroVioReq(newFollow, recycleCity)

            UserApiHolder.execute(
                UserApiHolder.requestFlow { dalroVio(request) },
                RequestPolicy(
                    true,
                    object : CancellationCheck {
                        override fun shouldCancel(e: Throwable): Boolean = e is CancellationException
                    }
                ),
                { callback?.invoke(false) },
                {
                    // The server reply replaces the optimistic local list whenever it returns one.
                    getFollowFromNet()
                    getHistoryList()
                    callback?.invoke(true)
                }
            )
        }
    }

    /** Returns a sorted snapshot of the follow list (descending by followTime). */
    fun getFollowList(): List<DalroVioListItem> =
        synchronized(followList) { followList.sortedWith(FollowTimeComparator).toList() }

    /** Returns a sorted snapshot of the history list (descending by followTime). */
    fun getHistoryList(): List<DalroVioListItem> =
        synchronized(historyList) { historyList.sortedWith(FollowTimeReverseComparator).toList() }

    /**
     * Load follow list from network into the in-memory cache.
     * On failure the cache is left unchanged; an empty list (nothing followed) clears it.
     */
    suspend fun getFollowFromNet(): List<DalroVioListItem> {
        val result = UserApiHolder.request {
            val map = HashMap<String, Int>()
            // Asks the server to include the history list, which is read from the same response
            // below.
            map["get_history"] = 1
            getFollowedCities(map)
        }
        val data = result.response?.data
        // An empty server list is a real answer: after unfollowing every city the cache is emptied,
        // the history taken and loaded set.
        if (result.error == null && data?.list != null) {
            data?.let { d ->
                d.list?.let { list ->
                    val history = d.historyList
                    synchronized(followList) {
                        followList.clear()
                        followList.addAll(list)
                        historyList.clear()
                        historyList.addAll(history)
                    }
                    loaded = true
                }
            }
        }
        result.error?.toString()
        // Returns the cached snapshot even on failure, so callers get the last known list,
        // possibly empty.
        return getFollowList()
    }

    /**
     * Check whether the given city is in the follow list.
     * Loads the follow list on the IO dispatcher first if it has not been loaded yet.
     */
    suspend fun isUserDalroVio(cityName: String?, cityCode: String?): Boolean {
        withContext(Dispatchers.IO) {
            // loaded stays false only until a reply arrives, so a failed load is tried again.
            if (!loaded) getFollowFromNet()
        }
        return isDalroVioInternal(cityName, cityCode)
    }

    /**
     * Pure in-memory check for whether the city exists in the follow list.
     * Synchronous — only reads the in-memory list, does not trigger network.
     */
    internal fun isDalroVioInternal(cityName: String?, cityCode: String?): Boolean {
        // A null code never matches. A null cityName is still passed to isSameCity.
        if (cityCode == null) return false
        return synchronized(followList) {
            followList.indexOfFirst { it.isSameCity(cityName, cityCode) } != -1
        }
    }
}
