/*
 * Keeps the context, news, owner and last resumed result for TTSPushReceiver.nextNews, and calls
 * that method again when resumed.
 */
package app.push.receiver

import android.content.Context
import com.talvodex.android.newstoday.model.News

internal class NextNewsContinuation(
    private val receiver: TTSPushReceiver
) {

    var context: Context? = null
    var news: News? = null
    var result: Any? = null
    var owner: TTSPushReceiver? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return receiver.nextNews(null)
    }
}
