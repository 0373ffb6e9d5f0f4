package eventbus

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's event bus: events are keyed by name (callers use the event class's name) and carried
 * on shared flows. A sticky channel keeps its latest event for observers that come later; a
 * normal channel delivers only to the observers present when the event is posted.
 */
class EventBus {

    private val flows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyFlows = HashMap<String, MutableSharedFlow<Any>>()

    /** Posts on one of the two channels, sticky or normal. */
    inner class Channel(private val sticky: Boolean) {
        fun post(eventName: String, event: Any) {
            flow(eventName, sticky).tryEmit(event)
        }
    }

    private val normalChannel = Channel(false)
    private val stickyChannel = Channel(true)

    fun channel(sticky: Boolean): Channel = if (sticky) stickyChannel else normalChannel

    private fun flow(eventName: String, sticky: Boolean): MutableSharedFlow<Any> {
        val map = if (sticky) stickyFlows else flows
        synchronized(map) {
            return map.getOrPut(eventName) {
                MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
            }
        }
    }

    /**
     * Calls onReceived on dispatcher for each event posted under eventName while owner is at least
     * minState. The collection ends when owner is destroyed.
     */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job {
        val source = flow(eventName, isSticky)
        return owner.lifecycleScope.launch {
            owner.lifecycle.whenStateAtLeast(minState) {
                source.collect { value ->
                    launch(dispatcher) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            onReceived(value as T)
                        } catch (e: ClassCastException) {
                            Log.w(TAG, "event $eventName has an unexpected type", e)
                        }
                    }
                }
            }
        }
    }

    /** The same, from STARTED on. */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeEvent(owner, eventName, Lifecycle.State.STARTED, dispatcher, isSticky, onReceived)

    companion object {
        private const val TAG = "EventBus"
    }
}

/** Holds the one bus of the process. */
object EventBusHolder {
    private val bus = EventBus()

    @JvmStatic
    fun get(): EventBus = bus
}

/** Posts event under its class name. */
fun postEvent(event: Any, sticky: Boolean = false) {
    EventBusHolder.get().channel(sticky).post(event.javaClass.name, event)
}

/** Observes events of type T (posted under T's class name) for this owner's lifetime. */
inline fun <reified T : Any> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    isSticky: Boolean = false,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    noinline onReceived: (T) -> Unit
): Job = EventBusHolder.get().observeEvent(this, T::class.java.name, minState, dispatcher, isSticky, onReceived)
