/*
 * Lets only a CancellationException count as a cancellation for the request layer.
 */
package app.detail.cover

import request.CancellationCheck
import java.util.concurrent.CancellationException

class CancellationFilter : CancellationCheck {
    override fun shouldCancel(t: Throwable): Boolean = t is CancellationException
}
