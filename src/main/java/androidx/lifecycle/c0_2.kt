/*
 * A dispatcher that sends all of its work through the c method of its e field. The work runs
 * directly when it is already on the main thread. It is posted via Dispatchers.Main.immediate when
 * that dispatcher needs a dispatch or e.a() returns true.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class c0_2 : CoroutineDispatcher() {
    val e = e_2()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        val coroutineDispatcher = Dispatchers.Main.immediate
        return coroutineDispatcher.isDispatchNeeded(context) || !e.a()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        with(e) {
            val coroutineDispatcher = Dispatchers.Main.immediate
            if (coroutineDispatcher.isDispatchNeeded(context) || this.a()) {
                // Wrapping keeps e.c as the single entry point after the post.
                coroutineDispatcher.dispatch(context, Runnable { c(block) })
            } else {
               this.c(block)
            }
        }
    }

}
