/*
 * Runs the same checks as the full check: each paper is pushed if its time has come or it was
 * missed, morning before night.
 */
package app.push.notify

import com.talvodex.android.newstoday.core.push.task.PushNotifyTask

class MorningNightPaperCheckRetry(private val task: PushNotifyTask) {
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
