/*
 * Receives a news thumbnail and turns it into the ongoing resident notification under ID 10001.
 * With a bitmap, it stores the show time in MMKV and fills the 64 layout, plus a 48 layout on
 * Android 12 and above. It then applies theme text colors and builds a silent notification that
 * does not auto-cancel. It posts that notification, wakes the screen and logs a show event.
 * Without a bitmap, it re-sends the refresh broadcast only when the load came from source 1.
 */
package app.push.receiver

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.event.NewsletterEvent
import com.tencent.mmkv.MMKV
import ii.WakeLockHelper
import app.notification.NotificationHelper
import app.notification.PushIntentFactory
import app.detail.cover.ThemeUtils
import app.location.CityLocator

/**
 * Implements (Bitmap?) -> Unit so an instance can be passed straight to the thumbnail loader as
 * its callback.
 */
class ResidentNotificationBuilder(currentTime:Long,
    private val news: News,private val context: Context,private val from: Int? ): (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            // 记录常驻新闻通知最近一次展示的时间
            try {
                MMKV.defaultMMKV().encode("last_resident_push_show_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            val helper = NotificationHelper
            try {
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.layout_resident_notification_64
                )

                // 按推送分组设置通知上显示的名称
                when (news.pushGroup) {
                    1 -> remoteViews.setTextViewText(
                        R.id.tv_app_name, context.getString(R.string.App_Home_Headlines)
                    )
                    // Group 2 shows the located city name instead of a string resource.
                    2 -> remoteViews.setTextViewText(
                        R.id.tv_app_name, CityLocator.getCityName()
                    )
                    8 -> remoteViews.setTextViewText(
                        R.id.tv_app_name, context.getString(R.string.App_Push_Election_Title)
                    )
                    else -> remoteViews.setTextViewText(
                        R.id.tv_app_name, context.getString(R.string.App_Name)
                    )
                }
                // The refresh icon is shown and the progress indicator hidden, so the finished
                // notification looks idle.
                remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.pb_refresh, View.GONE)
                remoteViews.setTextViewText(R.id.tv_title, news.title)

                helper.bindMediaTypeIcon(remoteViews, news)

                // Tapping the refresh area fires the intent from
                // PushIntentFactory.clickRefreshIntent, so the user can request another item from
                // the notification.
                remoteViews.setOnClickPendingIntent(
                    R.id.fly_refresh, PushIntentFactory.clickRefreshIntent(context)
                )
                remoteViews.setImageViewBitmap(R.id.iv_news, bitmap)

                var smallRemoteViews: RemoteViews? = null
                // On Android 12 (API 31) and above, a compact 48 layout gets the same title, media
                // icon, click intent and image, but no app name text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    smallRemoteViews = RemoteViews(
                        context.packageName,
                        R.layout.layout_resident_notification_48
                    )
                    smallRemoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                    smallRemoteViews.setViewVisibility(R.id.pb_refresh, View.GONE)
                    smallRemoteViews.setTextViewText(R.id.tv_title, news.title)

                    helper.bindMediaTypeIcon(smallRemoteViews, news)

                    smallRemoteViews.setOnClickPendingIntent(
                        R.id.fly_refresh, PushIntentFactory.clickRefreshIntent(context)
                    )
                    smallRemoteViews.setImageViewBitmap(R.id.iv_news, bitmap)
                }

                if (ThemeUtils.useCustomTextColor()) {
                    val themeScheme = ThemeUtils.from(context)
                    remoteViews.setTextColor(R.id.tv_title, themeScheme.primaryTextColor)
                    remoteViews.setTextColor(R.id.tv_app_name, themeScheme.primaryTextColor)
                    // Only the title is recolored in the small layout, since that layout never
                    // sets the app name.
                    smallRemoteViews?.setTextColor(R.id.tv_title, ThemeUtils.from(context).primaryTextColor)
                }

                // On Android 8 and above, resident_notification_1 must name an existing channel,
                // or the notification is not shown.
                val mBuilder = NotificationCompat.Builder(
                    context,
                    "resident_notification_1"
                )

                mBuilder.setSmallIcon(R.drawable.ic_notice)
                mBuilder.setColor(context.getColor(R.color.c5))

                mBuilder.setSound(null)

                mBuilder.setAutoCancel(false)

                mBuilder.setContentTitle(news.title)
                mBuilder.setContentText(news.title)

                // When this holds, both the collapsed and expanded views use the 48 layout;
                // otherwise both use the 64 layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallRemoteViews != null) {
                    mBuilder.setCustomContentView(smallRemoteViews)
                    mBuilder.setCustomBigContentView(smallRemoteViews)
                } else {
                    mBuilder.setCustomContentView(remoteViews)
                    mBuilder.setCustomBigContentView(remoteViews)
                }

                mBuilder.setContentIntent(
                    PushIntentFactory.contentIntent(context, 0, 30001, 0, news)
                )
                val notification = mBuilder.build()
                // FLAG_ONGOING_EVENT is added after build so the notification cannot be swiped
                // away.
                notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                try {
                    // ID 10001 is shared with the refreshing, failure and weather notifications,
                    // so each replaces whichever is showing.
                    NotificationManagerCompat.from(context)
                        .notify(10001, notification)
                    WakeLockHelper.wakeUpScreen(NewsApplication.getAppContext())
                    NewsletterEvent.onShowEvent(news.newsId, news.resId, "resident_push2")

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 加载图片失败时拉起重拉一次
            if (from != null && from == 1) {
                // Only source 1, the refresh-button tap that ResidentRefreshReceiver logs,
                // retries; a null or other from gives up silently.
                NewsApplication.getAppContext().sendBroadcast(Intent("com.talvodex.android.newstoday.resident.refresh"))
            }
        }
    }
}
