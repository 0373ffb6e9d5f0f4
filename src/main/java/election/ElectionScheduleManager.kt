package election

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.NotificationChannelUtils
import app.notification.NotificationHelper
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.receiver.ElectionScheduleAlarmReceiver
import com.talvodex.android.newstoday.ui.push.ElectionSubscriptionLockActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import util.GsonUtil

/**
 * Reminders of election dates. Subscribing stores the date and sets an alarm at its start;
 * the alarm (ElectionScheduleAlarmReceiver) looks the date up, caches it (also as JSON under
 * "election_subscription_info" for the lock-screen reminder), waits for the start if the alarm
 * came early, and then [release] posts the reminder (over the lock screen its full-screen intent
 * shows ElectionSubscriptionLockActivity) and ends the subscription.
 */
object ElectionScheduleManager {

    private const val EXTRA_ID = "ex_election_schedule_id"
    private const val SUBSCRIPTION_KEY = "election_subscription_info"
    private const val CHANNEL_ID = "news_push"

    /** The reminder's notification id: the one its pop-up (ElectionSubscriptionLockActivity) clears when opened. */
    const val REMINDER_ID = 10009

    private val db by lazy { ElectionScheduleDatabase(NewsApplication.getInstance()) }

    @Volatile
    private var cached: ElectionSchedule? = null

    fun database(): ElectionScheduleDatabase = db

    fun isSubscribed(id: Int): Boolean = db.electionScheduleDao().getById(id) != null

    /**
     * Stores the date and sets its alarm. A date that has already begun sets nothing and answers
     * false. Runs the database write on the calling thread.
     */
    fun subscribe(context: Context, schedule: ElectionSchedule): Boolean {
        if (!schedule.isFuture) {
            return false
        }
        db.electionScheduleDao().insert(schedule)
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarm.set(AlarmManager.RTC_WAKEUP, schedule.startTime * 1000L, alarmIntent(context, schedule.id))
        return true
    }

    /** Withdraws the subscription and cancels its alarm. */
    fun unsubscribe(context: Context, schedule: ElectionSchedule) {
        db.electionScheduleDao().delete(schedule.id)
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarm.cancel(alarmIntent(context, schedule.id))
    }

    private fun alarmIntent(context: Context, id: Int): PendingIntent {
        val intent = Intent(context, ElectionScheduleAlarmReceiver::class.java).putExtra(EXTRA_ID, id)
        return PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** Keeps the date whose alarm fired, for the reminder. */
    fun cacheSchedule(schedule: ElectionSchedule) {
        cached = schedule
        MMKV.defaultMMKV().encode(SUBSCRIPTION_KEY, GsonUtil.getGson().toJson(schedule))
    }

    /** Waits until startTime (seconds); returns at once when it has passed. */
    suspend fun delayUntil(startTime: Long) {
        val wait = startTime * 1000L - System.currentTimeMillis()
        if (wait > 0) {
            delay(wait)
        }
    }

    /** Posts the reminder of the cached date, if any, ends its subscription and forgets it. */
    fun release() {
        val schedule = cached ?: return
        cached = null
        val context = NewsApplication.getInstance()
        db.electionScheduleDao().delete(schedule.id)
        NotificationChannelUtils.createChannel(context, CHANNEL_ID, "News Push", NotificationManager.IMPORTANCE_HIGH)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        val content = PendingIntent.getActivity(
            context, schedule.id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notice)
            .setContentTitle(context.getString(R.string.App_Election_Alert_Title))
            .setContentText(schedule.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(schedule.desc))
            .setContentIntent(content)
            .setAutoCancel(true)
        if (NotificationHelper.isFullScreenNoticeEnabled()) {
            // Over the lock screen: the reminder pop-up, which reads the date cached above.
            val popup = Intent(context, ElectionSubscriptionLockActivity::class.java)
            builder.setFullScreenIntent(PendingIntent.getActivity(
                context, schedule.id, popup, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ), true)
        }
        try {
            NotificationManagerCompat.from(context).notify(REMINDER_ID, builder.build())
        } catch (e: SecurityException) {
            // Notification permission withdrawn: nothing is shown.
            e.printStackTrace()
        }
    }
}
