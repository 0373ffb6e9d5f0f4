/*
 * A (Throwable) -> Unit that discards every error passed to it.
 */
package app.push.receiver

internal object ErrorIgnoringLambda : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit {
        // ignore
    }
}
