package request

/** Tells whether a failure of a call is to be taken as a cancellation of the caller. */
fun interface CancellationCheck {
    fun shouldCancel(e: Throwable): Boolean
}

/**
 * How RequestExecutor.execute treats a failure: when [enableCancellationCheck] is on and
 * [checker] says so, the failure is rethrown as a cancellation instead of being passed to
 * onError.
 */
class RequestPolicy(
    val enableCancellationCheck: Boolean = false,
    val checker: CancellationCheck? = null,
) {
    fun isCancellation(e: Throwable): Boolean = enableCancellationCheck && checker?.shouldCancel(e) == true
}
