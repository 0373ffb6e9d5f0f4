/*
 * Waits half a second, then refreshes the floating player view on the main thread, passing whether
 * text-to-speech is speaking, which is false when no engine exists.
 */
package app.newsdetail

import app.detail.cover.TtsState
import app.push.receiver.FloatPlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FloatViewDelayJob {
    suspend fun run() {
        delay(500)
        withContext(Dispatchers.Main) {
            val isSpeaking = TtsState.tts?.isSpeaking ?: false
            // Launches the float view update on a main scope
            FloatPlayerView.update(true, isSpeaking)
        }
    }
}
