/*
 * Waits 200 ms, then on the main thread jumps the home pager to position without animation; an
 * exception from that jump is printed, not thrown.
 */
package app.ui.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import yh.HomeBinding

class HomeDailyInitAction(
    private val adapter: HomeBinding,
    private val position: Int,
) {
    suspend fun run() {
        delay(timeMillis = 200L)
        withContext(context = Dispatchers.Main) {
            kotlin.runCatching {
                adapter.pager.setCurrentItem(position, false)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
