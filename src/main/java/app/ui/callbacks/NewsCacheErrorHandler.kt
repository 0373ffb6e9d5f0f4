/*
 * Emits 0 on any error; the throwable itself is ignored.
 */
package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

class NewsCacheErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Long>, error:Throwable){
        collector.emit(0L)
    }
}
