/*
 * Responds to speech playback of a news content fragment, acting only while
 * TtsPushReceiver.isPlaying is true. When the utterance with id title starts, the fragment's list
 * scrolls to its first item.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import app.detail.cover.TtsState
import app.push.receiver.TtsPushReceiver
import databinding.NewsContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NewsTtsListener(
    private val fragment: NewsContentHtmlFragment
) : TtsState.TtsListener {
    override fun onStart(utteranceId: String) {
        if (TtsPushReceiver.isPlaying) {
            if (utteranceId == "title") {
                // MainScope runs on the main dispatcher, so the scroll happens on the UI thread
                // whichever thread reports the start.
                MainScope().launch {
                    // A safe cast: a binding of another type, or a null one, skips the scroll.
                    val recyclerView = (fragment.binding as? NewsContentBinding)?.listContent
                    recyclerView?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {

    }

    override fun onDone(utteranceId: String) {
        if (TtsPushReceiver.isPlaying) {
            if (utteranceId != "title") {
                // Ids other than title must parse as Int, since toInt throws on any other text.
                if (TtsPushReceiver.paragraphIndexes.indexOf(utteranceId.toInt()) == TtsPushReceiver.paragraphIndexes.last()) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                    }
                }
            }
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TtsPushReceiver.isPlaying
    }

    override fun onError(utteranceId: String) {

    }

}
