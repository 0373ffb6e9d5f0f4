/*
 * Pushes only papers that were missed, morning first and then night, whether or not either is due
 * now, so one call may push both.
 */
package app.push.notify

import com.talvodex.android.newstoday.core.push.task.PushNotifyTask

class MorningNightPaperCheckPartial(private val task: PushNotifyTask) {
    suspend fun check() {
        with(task) {
            if (task.paperState.isMorningPaperMissed()) {
                paperState.pushMorningPaper()
            }
            if (task.paperState.isNightPaperMissed()) {
                paperState.pushNightPaper()
            }
        }
    }
}
