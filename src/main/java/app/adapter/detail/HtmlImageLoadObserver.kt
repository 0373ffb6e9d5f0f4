package app.adapter.detail

import com.talvodex.android.newstoday.core.eventbus.HtmlImageLoadEvent
import eventbus.EventBusHolder
import flowmode.EventFlags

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
    suspend fun observe() {
        // Without a bus core nothing is observed, and the call returns at once.
        val flowBus = EventBusHolder.get() ?: return

        // The flags choose a sticky or plain channel and whether delivery is on the main thread.
        // Events are keyed by class name.
        if (EventFlags.useSticky(eventFlags)) {
            flowBus.stickyChannel(EventFlags.dispatchOnMain(eventFlags))
                .observe(HtmlImageLoadEvent::class.java.name, onEvent)
        } else {
            flowBus.channel(EventFlags.dispatchOnMain(eventFlags))
                .observe(HtmlImageLoadEvent::class.java.name, onEvent)
        }
    }
}
