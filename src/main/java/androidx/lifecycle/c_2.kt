/*
 * Closeable CoroutineScope over a given context; close() cancels that context's Job, so use {}
 * ends the scope's work.
 */
package androidx.lifecycle

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class c_2(private val context: CoroutineContext): Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel(null)
    }

}
