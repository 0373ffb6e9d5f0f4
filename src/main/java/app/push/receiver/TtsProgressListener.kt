/*
 * Reacts to engine callbacks for an item spoken as a "title" utterance followed by paragraph
 * utterances, whose ids are paragraphIndexes values as strings. Starting the title queues every
 * paragraph, and starting the last paragraph clears pendingNews, redraws the notification and
 * launches finish handling. The range, done and stop callbacks keep speakTag, speechIndex and
 * charOffset in TtsPushReceiver's shared fields, so the offset within an interrupted paragraph
 * adds up across stops.
 */
package app.push.receiver

import android.speech.tts.TextToSpeech
import app.detail.cover.AppDispatchers
import app.detail.cover.TtsState
import com.talvodex.android.newstoday.NewsApplication
import kotlinx.coroutines.launch

class TtsProgressListener(
    private val manager: TtsPushReceiver
) : TtsState.TtsListener {

    override fun onStart(utteranceId: String) {
        // Each start clears lastSpeakTag, so onStop compares only against an interruption recorded
        // since then.
        TtsPushReceiver.lastSpeakTag = ""

        if (utteranceId == "title") {
            // queue every paragraph behind the title
            val paragraphTexts = TtsPushReceiver.paragraphTexts
            val paragraphIndexes = TtsPushReceiver.paragraphIndexes
            // The two lists are parallel: indexes [0, 2, 5] queue ids "0", "2" and "5" after the
            // title.
            paragraphTexts.forEachIndexed { i, text ->
                TtsState.tts?.speak(text, TextToSpeech.QUEUE_ADD, null, paragraphIndexes[i].toString())
            }
        } else {
            // Any id other than "title" must parse as an Int, or toInt throws.
            val index = utteranceId.toInt()
            // Finish handling runs when the last paragraph starts speaking, not when it ends.
            if (index == TtsPushReceiver.paragraphIndexes.last()) {
                TtsPushReceiver.pendingNews = null
                manager.showNotification(NewsApplication.INSTANCE.applicationContext, false)
                AppDispatchers.appScope.launch { PlayFinishCoroutine(manager).invokeSuspend() }
            } else if (TtsPushReceiver.isTitleSpoken && TtsPushReceiver.speakTag == utteranceId) {
                manager.clearSpeechState()
            }
        }
    }

    override fun onDone(utteranceId: String) {
        TtsPushReceiver.speakTag = utteranceId
    }

    override fun onRangeStart(utteranceId: String, startIndex: Int, endIndex: Int) {
        TtsPushReceiver.speakTag = utteranceId
        if (utteranceId != "title") {
            utteranceId.toInt()
        }

        TtsPushReceiver.speechIndex = startIndex

        // the spoken range is only computed here, not used further
        if (TtsPushReceiver.speakTag == "title") {
            TtsPushReceiver.currentNews?.title?.substring(startIndex, endIndex)
        } else {
            // The slice is shifted by charOffset: with an offset of 40, range 3..8 reads
            // characters 43..48.
            val paragraphPos = TtsPushReceiver.paragraphIndexes.indexOf(TtsPushReceiver.speakTag.toInt())
            val offset = TtsPushReceiver.charOffset
            val paragraph = TtsPushReceiver.paragraphTexts[paragraphPos]
            paragraph.substring(startIndex + offset, offset + endIndex)
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        if (TtsPushReceiver.speakTag == "title") {
            TtsPushReceiver.isParagraphMode = interrupted
        } else {
            TtsPushReceiver.paragraphIndexes.indexOf(utteranceId.toInt())

            if (interrupted) {
                TtsPushReceiver.isParagraphMode = interrupted
                // An interruption on a tag other than the previously interrupted one resets both
                // counters. Otherwise a speechIndex of 12 adds to a charOffset of 30, giving 42.
                if (!TtsPushReceiver.lastSpeakTag.isNullOrEmpty() &&
                    TtsPushReceiver.lastSpeakTag != TtsPushReceiver.speakTag
                ) {
                    TtsPushReceiver.speechIndex = 0
                    TtsPushReceiver.charOffset = 0
                }
                TtsPushReceiver.lastSpeakTag = utteranceId
                TtsPushReceiver.isTitleSpoken = true
                TtsPushReceiver.charOffset += TtsPushReceiver.speechIndex
            }
        }
    }

    override fun onError(utteranceId: String) {
        // Any engine error clears speech state through the manager.
        manager.clearSpeechState()
    }
}
