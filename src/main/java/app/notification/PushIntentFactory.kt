package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.push.receiver.ResidentRefreshReceiver
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity

/**
 * The PendingIntents of the app's notifications: taps open MainActivity (which opens the news
 * they carry), buttons send broadcasts to the app's receivers.
 */
object PushIntentFactory {

    /** fromType of MainActivity for the resident notification's local-service item. */
    const val FROM_LOCAL_SERVICE = 7

    /** fromType of MainActivity for the resident notification's local-news item. */
    const val FROM_LOCAL_NEWS = 8

    /** The push buttons' broadcasts (PushButtonReceiver) and their extras. */
    const val ACTION_REPLACE = "com.talvodex.android.newstoday.push.REPLACE"
    const val ACTION_NOT_INTERESTED = "com.talvodex.android.newstoday.push.NOT_INTERESTED"
    const val KEY_NOTIFY_ID = "INTENT_KEY_ID"
    const val KEY_PUSH_GROUP = "intent_key_push_group"
    const val KEY_NEWS_ID = "intent_key_news_id"

    /** Actions of TtsPushReceiver. */
    const val TTS_PRE = "com.talvodex.android.newstoday_INTENT_KEY_PRE"
    const val TTS_NEXT = "com.talvodex.android.newstoday_INTENT_KEY_NEXT"
    const val TTS_PLAY = "com.talvodex.android.newstoday_INTENT_KEY_PLAY"

    private fun flags(): Int =
        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)

    private fun activity(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags())

    private fun broadcast(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent.setPackage(context.packageName), flags())

    /**
     * Tap on a notification: opens MainActivity from notification kind noticeType and then news
     * (no news: just the main screen). id is the notification's id; pushAction goes to the detail
     * screen as its push action.
     */
    fun contentIntent(context: Context, id: Int, noticeType: Int, pushAction: Int, news: News?): PendingIntent {
        val intent = if (news != null) {
            MainActivity.createIntent(noticeType, news)
        } else {
            MainActivity.createIntent(noticeType, false)
        }
        intent.putExtra(MainActivity.KEY_NOTIFY_ID, id)
        intent.putExtra("INTENT_KEY__PUSH_ACTION", pushAction)
        return activity(context, id + noticeType, intent)
    }

    /** Comment button of a news push: opens the news, where its comments are. */
    fun commentIntent(context: Context, id: Int, noticeType: Int, news: News): PendingIntent {
        val intent = MainActivity.createIntent(noticeType, news)
            .putExtra(MainActivity.KEY_NOTIFY_ID, id)
        return activity(context, id + 100000, intent)
    }

    /** "Replace" button: removes this push and sends the next one. */
    fun replaceIntent(context: Context, id: Int, pushGroup: Int): PendingIntent {
        val intent = Intent(ACTION_REPLACE)
            .putExtra(KEY_NOTIFY_ID, id)
            .putExtra(KEY_PUSH_GROUP, pushGroup)
        return broadcast(context, id + 200000, intent)
    }

    /** "Not interested" button: removes this push and drops the news from the feeds. */
    fun notInterestedIntent(context: Context, id: Int, news: News): PendingIntent {
        val intent = Intent(ACTION_NOT_INTERESTED)
            .putExtra(KEY_NOTIFY_ID, id)
            .putExtra(KEY_PUSH_GROUP, news.pushGroup)
            .putExtra(KEY_NEWS_ID, news.newsId)
        return broadcast(context, id + 300000, intent)
    }

    /** Refresh area of the resident notification: a refresh broadcast from the notification (1). */
    fun clickRefreshIntent(context: Context): PendingIntent =
        broadcast(context, 30002, ResidentRefreshReceiver.buildRefreshIntent(1))

    /** Weather item of the resident notification: the main screen from the weather notice (5). */
    fun weatherIntent(context: Context): PendingIntent =
        activity(context, 30005, MainActivity.createIntent(5, false))

    fun localServiceIntent(context: Context): PendingIntent =
        activity(context, 30006, MainActivity.createIntent(FROM_LOCAL_SERVICE, false))

    fun localNewsIntent(context: Context): PendingIntent =
        activity(context, 30007, MainActivity.createIntent(FROM_LOCAL_NEWS, false))

    /** Delete of the deep-link notification (40001): recorded by NotificationIdReceiver. */
    fun createDeleteIntent(context: Context): PendingIntent {
        val intent = Intent("INTENT_KEY_FROM").putExtra("INTENT_KEY_ID", 40001)
        return broadcast(context, 40001, intent)
    }

    fun ttsPreviousIntent(context: Context): PendingIntent =
        broadcast(context, 30012, Intent(TTS_PRE))

    fun ttsNextIntent(context: Context): PendingIntent =
        broadcast(context, 30013, Intent(TTS_NEXT))

    fun ttsPlayIntent(context: Context): PendingIntent =
        broadcast(context, 30014, Intent(TTS_PLAY))
}
