/*
 * When run as a suspend step, forwards the stored context and the possibly null intent to
 * ResidentRefreshReceiver.handleResidentIntent.
 */
package app.push.receiver

import android.content.Context
import android.content.Intent

internal class ResidentRefreshSuccess(
    private val receiver: ResidentRefreshReceiver,
    private val context: Context,
    private val intent: Intent?
) {

    suspend fun invokeSuspend() {
        receiver.handleResidentIntent(context, intent)
    }
}
