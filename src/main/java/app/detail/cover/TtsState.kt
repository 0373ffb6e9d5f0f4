/*
 * Shared holder for one TextToSpeech instance and two listener slots; @JvmField exposes each as a
 * plain static field, so Java callers read and assign them without getters.
 */
package app.detail.cover

import android.speech.tts.TextToSpeech

object TtsState {
    @JvmField
    var tts: TextToSpeech? = null

    @JvmField
    var primaryListener: TtsListener? = null

    @JvmField
    var secondaryListener: TtsListener? = null

    interface TtsInitListener {
        fun onInit(success: Boolean)
    }

    interface TtsListener {
        fun onStart(utteranceId: String)
        fun onStop(utteranceId: String, interrupt: Boolean)
        fun onRangeStart(utteranceId: String, start: Int, end: Int)
        fun onDone(utteranceId: String)
        fun onError(utteranceId: String)
    }
}
