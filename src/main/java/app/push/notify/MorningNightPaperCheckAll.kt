/*
 * Pushes the morning paper when it is due or was missed, then does the same for the night paper,
 * so one call can push both.
 */
package app.push.notify

import com.talvodex.android.newstoday.core.push.task.PushNotifyTask

class MorningNightPaperCheckAll(private val task: PushNotifyTask) {
    suspend fun check() {
        with(task) {
            if (paperState.isMorningPaperTime() || paperState.isMorningPaperMissed()) {
                paperState.pushMorningPaper()
            }
            if (paperState.isNightPaperTime() || paperState.isNightPaperMissed()) {
                paperState.pushNightPaper()
            }
        }
    }
}
