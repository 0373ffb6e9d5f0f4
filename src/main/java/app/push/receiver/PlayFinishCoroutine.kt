/*
 * Runs TtsPushReceiver.loadAndSpeakNews with the application context, so the call does not depend
 * on any caller's context.
 */
package app.push.receiver

import com.talvodex.android.newstoday.NewsApplication

internal class PlayFinishCoroutine(
    private val receiver: TtsPushReceiver
) {

    suspend fun invokeSuspend(): Unit {
        var context = NewsApplication.INSTANCE.applicationContext
        receiver.loadAndSpeakNews(context)
    }
}
