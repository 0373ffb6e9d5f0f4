/*
 * Builds and posts one deep-link news notification for a News, using the bitmap it is invoked
 * with. Nothing happens without a bitmap, so a null image or an empty orgImgUrl shows and logs
 * nothing. The content text is stripped of line breaks, and up to four RemoteViews get the title,
 * text, image and media-type icon. The API level decides which views the builder uses, and the
 * result replaces any earlier notification with id 40001.
 */
package app.push.notify

import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.ThemeUtils
import app.detail.cover.DeviceCheck
import app.detail.cover.AnalyticsTracker
import app.notification.NotificationHelper
import app.notification.PushIntentFactory
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.event.NewsletterEvent
import com.talvodex.android.newstoday.R
import java.util.regex.Pattern

internal class DeepLinkNewsNotification(
    private val news: News
) : (Bitmap?) -> Unit {
    override fun invoke(loaded: Bitmap?) {
        // without an original image url the notification is not shown
        val bitmap = if (news.orgImgUrl.isEmpty()) null else loaded

        if (bitmap != null) {
            val app = NewsApplication.INSTANCE.applicationContext
            val content = news.content
            var pushContent = if (content != null) {
                // Removes line breaks without adding spaces, e.g. "Line one\r\nLine two" becomes
                // "Line oneLine two".
                val compile = Pattern.compile("\r\n|\r|\n|\n\r")
                val m = compile.matcher(content)
                m.replaceAll("")
            } else {
                ""
            }
            // If stripping left nothing, e.g. for content "\n", the raw content is used, so the
            // text is empty only when content is null or empty.
            if (pushContent.isEmpty()) {
                pushContent = content ?: ""
            }
            // Picks the collapsed layout used below API 31: the deep-link 200 layout on API 29+
            // unless the device needs the legacy layout, otherwise a_64.
            val contentId = if (Build.VERSION.SDK_INT >= 29 && !DeviceCheck.isLegacyLayoutDevice()) {
                R.layout.layout_normal_notification_deeplink_200
            } else {
                R.layout.layout_normal_notification_a_64
            }

            // Always uses the deep-link layout; it becomes the expanded view only below API 31.
            val deepLinkContentRex = RemoteViews(
                app.packageName,
                R.layout.layout_normal_notification_deeplink_200
            )

            deepLinkContentRex.setTextViewText(R.id.tv_title, news.title)
            deepLinkContentRex.setTextViewText(R.id.tv_content, pushContent)
            deepLinkContentRex.setImageViewBitmap(R.id.iv_news, bitmap)
            NotificationHelper.bindMediaTypeIcon(
                deepLinkContentRex,
                news
            )

            // This is the expanded view on API 31 and above, and null otherwise.
            val normalExpandRex: RemoteViews?
            if (Build.VERSION.SDK_INT >= 31) {
                normalExpandRex = RemoteViews(
                    app.packageName,
                    R.layout.layout_normal_notification_12_big
                )
                normalExpandRex.setTextViewText(R.id.tv_title, news.title)
                normalExpandRex.setTextViewText(R.id.tv_content, pushContent)
                normalExpandRex.setImageViewBitmap(R.id.iv_news, bitmap)
                NotificationHelper.bindMediaTypeIcon(
                    normalExpandRex,
                    news
                )
            } else {
                normalExpandRex = null
            }


            val notificationDeepLinkRex = RemoteViews(app.packageName, contentId)
            notificationDeepLinkRex.setTextViewText(R.id.tv_title, news.title)
            notificationDeepLinkRex.setTextViewText(R.id.tv_content, pushContent)
            notificationDeepLinkRex.setImageViewBitmap(R.id.iv_news, bitmap)
            NotificationHelper.bindMediaTypeIcon(
                notificationDeepLinkRex,
                news
            )

            // On API 31+ this is both the heads-up and the collapsed view; it shows the title and
            // image but no content text.
            var headUpRex: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= 31) {
                headUpRex = RemoteViews(
                    app.packageName,
                    R.layout.layout_normal_notification_a_48
                )
                headUpRex.setTextViewText(R.id.tv_title, news.title)
                headUpRex.setImageViewBitmap(R.id.iv_news, bitmap)
                NotificationHelper.bindMediaTypeIcon(
                    headUpRex,
                    news
                )
            }

            // Only the pre-31 collapsed view gets the theme colours; the other views keep their
            // layout colours.
            if (ThemeUtils.useCustomTextColor()) {
                notificationDeepLinkRex.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.from(app).primaryTextColor
                )
                notificationDeepLinkRex.setTextColor(
                    R.id.tv_content,
                    ThemeUtils.from(app).secondaryTextColor
                )
            }

            val builder = NotificationCompat.Builder(app, "deep_link_news_push")
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(R.drawable.ic_notice)
            builder.setColor(app.getColor(R.color.c5))
            builder.setSilent(false)
            // The current time in the group key puts each post in its own group, so it is not
            // bundled with other pushes.
            builder.setGroup("push_" + System.currentTimeMillis())

            // On API 31+ the heads-up layout also serves as the collapsed view. Below that, the
            // collapsed and expanded views come from the two deep-link views.
            if (Build.VERSION.SDK_INT >= 31 && headUpRex != null) {
                builder.setCustomHeadsUpContentView(headUpRex)
                builder.setCustomContentView(headUpRex)
                builder.setCustomBigContentView(normalExpandRex)
            } else {
                builder.setCustomContentView(notificationDeepLinkRex)
                builder.setCustomBigContentView(deepLinkContentRex)
            }

            builder.setContentTitle(news.title)
            builder.setContentText(news.title)

            // Passes 40001, the same value used as the notification id below.
            builder.setContentIntent(
                PushIntentFactory.contentIntent(
                    app, 40001, 30011, 0, news
                )
            )
            builder.setDeleteIntent(PushIntentFactory.createDeleteIntent(app))


            // Marked ongoing, so it stays until cancelled, subject to platform rules.
            builder.setOngoing(true)

            val buildNotify = builder.build()
            val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            // Cancelling first makes the new post replace any earlier deep-link notification
            // instead of updating it, so only one with id 40001 is shown.
            manager.cancel(40001)
            manager.notify(40001, buildNotify)

            // Show events are logged only after notify() returns.
            AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "DeepLink")

            NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
        }
    }
}
