/*
 * Subscribes a callback to HtmlImageLoadEvent on the shared event bus, tied to a lifecycle owner.
 * eventFlags choose the dispatcher and whether the subscription is sticky.
 */
package app.adapter.detail

import com.talvodex.android.newstoday.core.eventbus.HtmlImageLoadEvent
import eventbus.EventBusHolder
import androidx.lifecycle.LifecycleOwner
import flowmode.EventFlags
import kotlinx.coroutines.Dispatchers

/**
 * HTML 图片加载事件的观察器
 *
 * 监听 HtmlImageLoadEvent 并回调 onEvent
 */
class HtmlImageLoadObserver(
    val eventFlags: Int,
    val onEvent: (HtmlImageLoadEvent) -> Unit
) {
    /**
     * Observes HtmlImageLoadEvent and calls the callback.
     */
    fun observe(owner: LifecycleOwner) {
        // Without a bus instance, nothing is observed and no error is raised.
        val flowBus = EventBusHolder.get() ?: return

        // Flags choose between Dispatchers.Main.immediate and Dispatchers.Default; AdWebViewHolder
        // passes 0.
        val dispatcher = if (EventFlags.dispatchOnMain(eventFlags)) Dispatchers.Main.immediate else Dispatchers.Default
        if (EventFlags.useSticky(eventFlags)) {
            flowBus.observeEvent(owner, HtmlImageLoadEvent::class.java.name, dispatcher, true, onEvent)
        } else {
            flowBus.observeEvent(owner, HtmlImageLoadEvent::class.java.name, dispatcher, false, onEvent)
        }
    }
}
