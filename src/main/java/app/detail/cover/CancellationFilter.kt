package app.detail.cover

import app.network.ExceptionFilter
import java.util.concurrent.CancellationException

class CancellationFilter : ExceptionFilter {
    /**
     * Subclasses match too, and coroutine cancellation exceptions are this type on the JVM.
     */
    override fun accept(t: Throwable): Boolean = t is CancellationException
}
