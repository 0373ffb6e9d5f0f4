/*
 * Recreates the activity without switching dispatchers, so it runs on the caller's thread.
 */
package app.mainevents

import com.talvodex.android.newstoday.ui.MainActivity

class RecreateCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        activity.recreate()
    }
}
