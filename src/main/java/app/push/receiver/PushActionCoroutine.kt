/*
 * Turns notification and detail-page button intents into text-to-speech playback control, choosing
 * the branch by the intent's action string. Next and previous ask the manager to load and speak an
 * item, and then post a playing event. Play works as a toggle: it stops speech when the engine is
 * speaking, and otherwise starts a request. Pause stops the engine and redraws the notification,
 * while stop also clears the receiver's shared current-news and playing fields and cancels
 * notification 10002. The UI learns of each change only through TTSPlayEvent posts on the event
 * bus.
 */
package app.push.receiver

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.AnalyticsTracker
import app.detail.cover.TtsState
import app.detail.cover.isRepeatWithinSecond
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.TTSPlayEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.delay

/**
 * Returns at once on a null intent or a missing action, and an unknown action falls through both
 * when blocks untouched. A null context skips only the manager calls that need it.
 */
internal suspend fun processPushAction(
    intent: Intent?,
    manager: TtsPushReceiver,
    context: Context?
) {
    if (intent == null) return
    val action = intent.action ?: return

    when (action) {

        /* ---------- 下一条 ---------- */
        "com.talvodex.android.newstoday_INTENT_KEY_NEXT" -> {
            // A tap repeated within the guard window is dropped before analytics and playback, and
            // the same guard applies to previous and play.
            if (isRepeatWithinSecond()) return
            AnalyticsTracker.logEvent("Sum_ListenNewsPush_Next_Click")
            context?.let { manager.loadAndSpeakNews(it) }
            (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                TTSPlayEvent::class.java.name,
                TTSPlayEvent(true)
            )
            return
        }

        /* ---------- 上一条 ---------- */
        "com.talvodex.android.newstoday_INTENT_KEY_PRE" -> {
            if (isRepeatWithinSecond()) return
            AnalyticsTracker.logEvent("Sum_ListenNewsPush_Back_Click")
            // This event posts even when context was null and no speech was requested.
            context?.let { manager.advanceToNextNews(it) }
            (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                TTSPlayEvent::class.java.name,
                TTSPlayEvent(true)
            )
            return
        }
    }

    // Only play, pause and stop reach this block, because the next and previous branches above
    // return.
    when (action) {

        /* ---------- 播放 ---------- */
        "com.talvodex.android.newstoday_INTENT_KEY_PLAY" -> {
            if (isRepeatWithinSecond()) return
            val fromDetail = intent.getBooleanExtra("fromNewsDetail", false)
            val fromFloat = intent.getBooleanExtra("isFloatView", false)

            // A speaking engine makes this tap a pause, so speech is stopped before the source of
            // the tap is examined.
            if (TtsState.tts?.isSpeaking() == true) {
                TtsState.tts?.stop()

                // From the detail page, the floating view or the same pending item only reports a
                // pause, while a different item restarts playback with that item.
                if (fromDetail) {
                    AnalyticsTracker.logEvent("Sum_ListenNewsApp_Pause_Click")
                    if (fromFloat) {
                        (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                            TTSPlayEvent::class.java.name,
                            TTSPlayEvent(false)
                        )
                    } else if (TtsPushReceiver.isPendingSameAsCurrent()) {
                        (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                            TTSPlayEvent::class.java.name,
                            TTSPlayEvent(false)
                        )
                    } else if (context != null) {
                        // Waits briefly after stopping before the new request, and then returns so
                        // the notification redraw below is skipped.
                        delay(100)
                        manager.handlePlayRequest(context, fromDetail, fromFloat)
                        (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                            TTSPlayEvent::class.java.name,
                            TTSPlayEvent(true)
                        )
                        return
                    }
                } else {
                    (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                        TTSPlayEvent::class.java.name,
                        TTSPlayEvent(false)
                    )
                    AnalyticsTracker.logEvent("Sum_ListenNewsPush_Pause_Click")
                }

                manager.showNotification(NewsApplication.INSTANCE.applicationContext, false)
            } else {
                // When context is null, nothing starts and no event is posted.
                context?.let {
                    manager.handlePlayRequest(it, fromDetail, fromFloat)
                    (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                        TTSPlayEvent::class.java.name,
                        TTSPlayEvent(true)
                    )
                }
            }
            return
        }

        /* ---------- 暂停 ---------- */
        "com.talvodex.android.newstoday_INTENT_KEY_PAUSE" -> {
            // Unlike play, pause has no repeat guard.
            TtsState.tts?.stop()
            (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                TTSPlayEvent::class.java.name,
                TTSPlayEvent(false)
            )
            manager.showNotification(NewsApplication.INSTANCE.applicationContext, false)
            return
        }

        /* ---------- 停止 ---------- */
        "com.talvodex.android.newstoday_INTENT_KEY_STOP" -> {
            TtsState.tts?.stop()
            // Stop, unlike pause, resets the shared news and playing fields and removes the
            // notification instead of redrawing it.
            TtsPushReceiver.currentNews = null
            TtsPushReceiver.isPlaying = false
            NotificationManagerCompat.from(NewsApplication.INSTANCE).cancel(10002)
            (EventBusHolder.get() as EventBus?)?.channel(false)?.post(
                TTSPlayEvent::class.java.name,
                TTSPlayEvent(false)
            )
            return
        }
    }
}
