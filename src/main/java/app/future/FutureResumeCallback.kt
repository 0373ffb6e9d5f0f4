/*
 * A completion handler that settles a CallbackToFutureAdapter Completer from a Deferred, so a
 * coroutine result can be read as a future.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred

/**
 * Deferred 完成时的回调，把结果、异常或取消状态交给 Completer
 */
class FutureResumeCallback(val continuation: CallbackToFutureAdapter.Completer<Any>, val future: Deferred<Any>) :
    Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(e: Throwable?): Unit {
        // A null cause means the Deferred finished normally, so getCompleted below returns its
        // value instead of throwing.
        if (e != null) {
            // 抛异常了，把取消或异常交给 future
            if (e is CancellationException) {
                continuation.setCancelled()
            } else {
                continuation.setException(e)
            }
        } else {
            // 无异常，把 Deferred 的结果设置给 future
            continuation.set(future.getCompleted())
        }
        return Unit
    }
}
