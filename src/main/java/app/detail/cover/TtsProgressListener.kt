/*
 * Fans each speech-engine progress callback out to TtsState's listeners. Both onError overloads
 * end in the listener's one-argument onError, so the error code is dropped, and onRangeStart drops
 * the audio frame.
 */
package app.detail.cover

import android.speech.tts.UtteranceProgressListener

/** Hands the engine's progress callbacks of TtsState.tts to TtsState's listeners. */
class TtsProgressListener : UtteranceProgressListener() {

    /**
     * The primary listener is called before the secondary; a null listener is skipped, so with
     * neither set a callback does nothing.
     */
    private fun each(block: (TtsState.TtsListener) -> Unit) {
        TtsState.primaryListener?.let(block)
        TtsState.secondaryListener?.let(block)
    }

    override fun onStart(utteranceId: String) = each { it.onStart(utteranceId) }

    override fun onDone(utteranceId: String) = each { it.onDone(utteranceId) }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String) = each { it.onError(utteranceId) }

    override fun onError(utteranceId: String, errorCode: Int) = each { it.onError(utteranceId) }

    override fun onStop(utteranceId: String, interrupted: Boolean) = each { it.onStop(utteranceId, interrupted) }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) =
        each { it.onRangeStart(utteranceId, start, end) }
}
