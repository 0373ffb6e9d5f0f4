/*
 * Waits 300 ms, then refreshes the activity's dialogs on the main dispatcher, because the suspend
 * caller may be running on another thread.
 */
package app.mainevents

import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AddDialogsCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        delay(300)
        Thread.currentThread().name
        withContext(Dispatchers.Main) { activity.dialogs.refresh() }
    }
}
