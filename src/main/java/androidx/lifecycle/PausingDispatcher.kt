/*
 * Runs block on a c0_2 dispatcher, entered from Dispatchers.Main.immediate, while an l_2 built
 * from the lifecycle, state, the dispatcher's e field and the caller's Job exists, then calls its
 * a() whether block returns or throws.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> whenStateAtLeast(lifecycle: j_2, state: j_2.c_2, block: suspend CoroutineScope.() -> T): T {
    val coroutineScope = Dispatchers.Main.immediate
    return withContext(coroutineScope) {
        // Throws IllegalStateException if the context holds no Job.
        val job = checkNotNull(coroutineContext[Job]) {
            "when[State] methods should have a parent job".toString()
        }
        val dispatcher = c0_2()
        val dispatchingController = l_2(
            lifecycle,
            state,
            dispatcher.e,
            job
        )
        try {
            withContext(dispatcher, block)
        } finally {
            dispatchingController.a()
        }

    }
}
