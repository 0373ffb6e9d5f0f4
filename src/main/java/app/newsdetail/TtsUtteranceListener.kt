/*
 * Reacts to text-to-speech progress for a NewsContentFragment, and does so only while
 * TtsPushReceiver reports playback. Utterance ids are either "title" or a paragraph number looked
 * up in TtsPushReceiver.paragraphIndexes. When the title starts being spoken, the content list
 * scrolls back to position 0.
 */
package app.newsdetail


import com.talvodex.android.newstoday.ui.news.detail.NewsContentFragment
import app.detail.cover.TtsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.push.receiver.TtsPushReceiver
import databinding.NewsContentBinding

/**
 * TtsListener of a [NewsContentFragment]: scrolls the content back to the top
 * when the title starts being read.
 */
internal class TtsUtteranceListener(
    private val fragment: NewsContentFragment,
) : TtsState.TtsListener {

    override fun onDone(utteranceId: String) {
        // Any id other than "title" is parsed with toInt, so paragraph ids must be numeric
        // strings.
        if (TtsPushReceiver.isPlaying && utteranceId != "title") {
            // True when the finished paragraph is the last one in paragraphIndexes.
            if (TtsPushReceiver.paragraphIndexes.indexOf(utteranceId.toInt()) ==
                TtsPushReceiver.paragraphIndexes.lastIndex
            ) {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                }
            }
        }
    }

    override fun onStart(utteranceId: String) {
        if (TtsPushReceiver.isPlaying && utteranceId == "title") {
            // The scroll is launched on MainScope so that the RecyclerView is touched on the main
            // thread.
            MainScope().launch {
                (fragment.binding as? NewsContentBinding)?.listContent?.scrollToPosition(0)
            }
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TtsPushReceiver.isPlaying
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {}
    override fun onError(utteranceId: String) {}
}
