/*
 * Emits 0L to the collector when the size flow fails, ignoring the error.
 */
package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

class TempShareImageErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<Long>, error: Throwable) {
        collector.emit(0L)
    }
}
