/*
 * Builds and posts a custom-layout notice notification when called with an optional icon bitmap.
 * Two RemoteViews carry the title, the content and the icon, or a placeholder drawable when there
 * is no icon. The smaller layout is built only on Android 12 and later. Text colors are overridden
 * when NotificationColorHelper says so. The views feed a NotificationCompat builder on the
 * notice_notification channel, and tapping the notification opens MainActivity with the extra
 * data. Any failure while building leaves the notification null so nothing is posted, and posting
 * failures are only logged.
 */
package notice

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import utils.NotificationColorHelper

class NoticeNotificationBuilder(private val title :String,private val content :String,private val exData:Map<String,String>):(Bitmap?) -> Unit{

    override fun invoke(icon: Bitmap?) {
        val applicationContext = NewsApplication.INSTANCE.applicationContext
        var notification: Notification? = null
        try{
            // The 64 layout is the expanded view on every version and also the collapsed view
            // below Android 12.
            val pushNotificationView_64 = RemoteViews(applicationContext.packageName, R.layout.layout_notice_notification_64).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_content, content)
                if(icon !=null){
                    setImageViewBitmap(R.id.iv_news, icon)
                }else
                    setImageViewResource(R.id.iv_news,R.drawable.small_news_loading)
            }
            var pushNotificationView_48: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pushNotificationView_48 = RemoteViews(applicationContext.packageName, R.layout.layout_notice_notification_48).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_content, content)
                    if(icon !=null){
                        setImageViewBitmap(R.id.iv_news, icon)
                    }else
                        setImageViewResource(R.id.iv_news,R.drawable.small_news_loading)
                }
            }

            if (NotificationColorHelper.needsCustomTextColor()) {
                pushNotificationView_64.setTextColor(R.id.tv_title, NotificationColorHelper.getColors(applicationContext).titleColor)
                pushNotificationView_64.setTextColor(R.id.tv_content, NotificationColorHelper.getColors(applicationContext).contentColor)

                if (pushNotificationView_48 != null) {
                    pushNotificationView_48.setTextColor(R.id.tv_title, NotificationColorHelper.getColors(applicationContext).titleColor)
                    pushNotificationView_48.setTextColor(R.id.tv_content, NotificationColorHelper.getColors(applicationContext).contentColor)
                }
            }

            val builder = NotificationCompat.Builder(applicationContext, "notice_notification").apply {
                setSmallIcon(R.drawable.ic_notice)
                setColor(applicationContext.getColor(R.color.c5))
                // The notification stays after a tap because auto-cancel is off.
                setAutoCancel(false)
                setContentIntent(null)
                setContentTitle(title)
                setContentText(title)
                // 每次key不同
                setGroup("push_${System.currentTimeMillis()}")
                // Each call gets its own group, with this notification as that group's summary.
                setGroupSummary(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pushNotificationView_48 != null) {
                    setCustomContentView(pushNotificationView_48)
                    setCustomBigContentView(pushNotificationView_64)
                } else {
                    setCustomContentView(pushNotificationView_64)
                    setCustomBigContentView(pushNotificationView_64)
                }
                var pendingIntent : PendingIntent? = null
                try {
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each
                    // new notice replaces the extras of the previous one. Android 12 and later
                    // require a mutability flag, which is why FLAG_IMMUTABLE is added there.
                    pendingIntent =
                        PendingIntent.getActivity(
                            applicationContext,
                            0,
                            MainActivity.IntentHome.get(10003, exData),
                            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                        )

                } catch (throwable: Throwable) {
                    // If creation fails, the content intent stays null and tapping the
                    // notification opens nothing.
                    throwable.printStackTrace()
                }
                setContentIntent(pendingIntent)
            }

            // This is reached only if no step above threw. Otherwise notification stays null and
            // the run block below is skipped.
            notification = builder.build()
        }catch(ex:Exception){
            ex.printStackTrace()
        }

        notification?.run {
            try{
                val notificationManager = NotificationManagerCompat.from(
                    NewsApplication.INSTANCE
                        .applicationContext
                )
                // The fixed id 10003 means a new notice replaces any notice already shown instead
                // of stacking.
                notificationManager.notify(10003, this)
            }catch(ex1:Exception){
                ex1.printStackTrace()
            }
        }
    }
}
