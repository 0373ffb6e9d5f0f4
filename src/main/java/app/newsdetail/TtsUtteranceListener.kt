package app.newsdetail


import com.talvodex.android.newstoday.ui.news.detail.NewsContentFragment
import app.detail.cover.TtsState
import fo.o_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import p8.viewLifecycleScope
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
        // The "title" id is excluded because every other id is parsed as an Int paragraph index.
        if (TtsPushReceiver.helper.isPlaying() && utteranceId != "title") {
            // Compares the position of the finished paragraph in paragraphIndexes with the value
            // from o_2.I.
            if (TtsPushReceiver.paragraphIndexes.indexOf(utteranceId.toInt()) ==
                (o_2.I(TtsPushReceiver.paragraphIndexes) as Int)
            ) {
                fragment.viewLifecycleScope.launch(Dispatchers.Main) {
                }
            }
        }
    }

    override fun onStart(utteranceId: String) {
        if (TtsPushReceiver.helper.isPlaying() && utteranceId == "title") {
            // The scroll back to the top runs on the main dispatcher.
            MainScope().launch {
                (fragment.contentBinding as? NewsContentBinding)?.i?.scrollTo(0, 0)
            }
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TtsPushReceiver.helper.isPlaying()
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {}
    override fun onError(utteranceId: String) {}
}
