/*
 * When the size flow fails, this emits 0L as the fallback size.
 */
package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

class GlideCacheSizeErrorCollector  {
    suspend fun invoke(collector: FlowCollector<Long>, error: Throwable) {
        collector.emit(0L)
    }
}
