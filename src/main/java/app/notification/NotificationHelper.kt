/*
 * Builds the app's notifications from RemoteViews layouts and posts or returns them: news pushes,
 * weather cards, ongoing resident notifications for refreshing and local services, and
 * text-to-speech playback controls. A typical news push first fetches its picture through
 * loadNewsImage or loadBitmap, whose callback runs on an IO thread, then passes the bitmap to
 * showNewsNotification. showNewsNotification takes a notification id from nextPushId and posts the
 * notification itself. Ids come from the per-group free and used lists in PushIdPool, and
 * cancelAndRecord returns ids to those lists. nextPushId and cancelAndRecord are @Synchronized on
 * this object so their list updates never interleave. The weather, resident and TTS builders only
 * return a Notification for the caller to post, and several builders record the last push id in
 * MMKV under the key "intent_key_push_id".
 */
package app.notification

import app.detail.cover.AppDispatchers
import app.detail.cover.DeviceCheck
import app.detail.cover.NotificationChannelUtils
import app.detail.cover.ThemeUtils
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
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
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.weather.data.WeatherAlert
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import format.NumberFormatUtils
import app.init.ImageLoader
import app.push.receiver.ResidentRefreshReceiver
import app.push.click.NormalPushActivity
import com.talvodex.android.newstoday.ui.push.PelvaNorActivity

/**
 * Stateless apart from residentShown, requestManager and the shared id lists in PushIdPool; every
 * layout choice keys off Build.VERSION.SDK_INT and DeviceCheck. On Android 12 (S) and up each
 * builder also makes a compact 48 layout for the collapsed view, and on older releases it falls
 * back to a taller layout.
 */
object NotificationHelper {
    /**
     * Set to true by buildClickRefreshNotification and buildLocalServiceNotification the first
     * time either runs; nothing in this object resets it to false.
     */
    var residentShown = false
    /**
     * Image request manager bound to the application context. It is created once, when the object
     * is first touched, and loadBitmap reuses it for every download.
     */
    val requestManager = ImageLoader.with(NewsApplication.INSTANCE)

    /**
     * Removes the notification posted under the fixed id 40001. It leaves the PushIdPool lists
     * untouched.
     */
    fun cancelRefreshNotification() {
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        notificationManager.cancel(40001)
    }

    /**
     * Cancels the notification with this id, then returns the id to its group's free list and
     * drops it from the group's used list, so nextPushId can hand it out again. Groups 0, 1, 2, 8
     * and the shared 3/9 pool are recorded. Group -1 and any other value only cancel. Example:
     * after cancelAndRecord(7, 1), group1Ids holds 7 and group1Used does not, so 7 is the next
     * group-1 id if it is the smallest free one. The manager is returned so the caller can chain
     * notify.
     */
    @Synchronized
    fun cancelAndRecord(id: Int, group: Int): NotificationManagerCompat {
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)

        // The cancel runs for every group value, including -1 and unknown groups, before any list
        // is touched.
        notificationManager.cancel(id)

        when (group) {
            -1 -> {}
            0 -> {
                // The contains checks keep a repeated cancel of the same id from adding a second
                // copy to the free list or failing on the used list.
                PushIdPool.group0Ids.run {
                    if (!contains(id)) {
                        add(id)
                    }
                }
                PushIdPool.group0Used.run {
                    if (contains(id)) {
                        remove(id)
                    }
                }
            }
            1 -> {
                PushIdPool.group1Ids.run {
                    if (!contains(id)) {
                        add(id)
                    }
                }
                PushIdPool.group1Used.run {
                    if (contains(id)) {
                        remove(id)
                    }
                }
            }
            2 -> {
                PushIdPool.group2Ids.run {
                    if (!contains(id)) {
                        add(id)
                    }
                }
                PushIdPool.group2Used.run {
                    if (contains(id)) {
                        remove(id)
                    }
                }
            }
            // Groups 3 and 9 share one pool, matching the 3, 9 branch in nextPushId.
            3, 9 -> {
                PushIdPool.group3Ids.run {
                    if (!contains(id)) {
                        add(id)
                    }
                }
                PushIdPool.group3Used.run {
                    if (contains(id)) {
                        remove(id)
                    }
                }
            }
            8 -> {
                PushIdPool.group8Ids.run {
                    if (!contains(id)) {
                        add(id)
                    }
                }
                PushIdPool.group8Used.run {
                    if (contains(id)) {
                        remove(id)
                    }
                }
            }
            else -> {}
        }
        // The returned manager comes from the application context, so notify can be called on it
        // straight away.
        return notificationManager
    }

    /**
     * Builds and posts one news push. It renders the title, text, picture, media icon and three
     * action buttons into custom layouts, then posts the result under pushId, or under a pool id
     * when pushId is -1. It also sets full-screen and delete intents and stores the id in MMKV.
     * bitmap may be null, in which case the layout's own image stays. hd only chooses between the
     * two 64 layouts on older devices.
     */
    fun showNewsNotification(
        context: Context,
        news: News,
        bitmap: Bitmap?,
        hd: Boolean,
        pushId: Int = -1
    ) {
        // Any failure, including an exception while taking a pool id, is printed and swallowed. In
        // that case nothing is posted and the id is not stored.
        try {


            var albumShow = false
            // A comment count of 10 or more switches the comment button from the "add comment"
            // text to a formatted total. For example, 9 gives the add text and 10 gives the total.
            if (news.commentCount >= 10) {
                albumShow = true
            }

            // The notice type is passed to the comment and content intents. 30014 marks a custom
            // push and 30003 a regular one.
            val noticeType =
                if (news.isCustomNewsForPush) 30014 else 30003
            // This writes the parsed custom info back onto the caller's News object, so later
            // reads of news.customInfo in this method see it.
            news.customInfo = news.customInfoFromJson

            // A caller-supplied id is used as is and leaves the pools untouched. Only the default
            // -1 draws an id from nextPushId.
            val id: Int = if (pushId != -1) pushId else nextPushId(news)
            // Groups 2, 4, 1 and 8 get a heading: the located city name, or a string resource. Any
            // other group gets null, and then no tv_group text is set. The same value forms the
            // notification group key, so every untitled group shares the key "push_null".
            val groupTitle =
                when {
                    news.pushGroup == 2 -> {
                        CityLocator.getCityName()
                    }
                    news.pushGroup == 4 -> {
                        NewsApplication.INSTANCE.getString(R.string.App_HotDiscussed_News)
                    }
                    news.pushGroup == 1 -> {
                        NewsApplication.INSTANCE.getString(R.string.App_Home_Headlines)
                    }
                    news.pushGroup == 8 -> {
                        NewsApplication.INSTANCE.getString(R.string.App_Push_Election_Title)
                    }
                    else -> null
                }

            // The comment button label is worked out once and set on both custom views.
            val btn_comment = if (albumShow)
                context.getString(
                    R.string.App_Comment_Total, NumberFormatUtils.format(
                        news.commentCount
                    )
                )
            else
                context.getString(R.string.App_Comment_Add)
            val btn_replace = context.getString(R.string.App_Replace)
            val btn_not_interested = context.getString(R.string.App_Not_Interested)
            // Custom pushes take their text from customInfo.content and regular pushes from
            // news.content. A null source gives "".
            val news_content =
                if (news.isCustomNewsForPush) {
                    var content = news.customInfo?.content?.let {
                        // Removes every line break. If none is found, or the text consists only of
                        // line breaks, the stripped result is empty and takeIf falls back to the
                        // original. Example: "a\r\nb" becomes "ab", "abc" stays "abc", and "\n"
                        // stays "\n".
                        Pattern.compile("\r\n|\r|\n|\n\r")
                            .matcher(it).let { matcher ->
                                if (matcher.find()) {
                                    matcher.replaceAll("")
                                } else {
                                    ""
                                }
                            }.takeIf { newString ->
                                newString.isNotEmpty()
                            } ?: it
                    } ?: ""
                    content
                } else {
                    // Applies the same line-break stripping as the custom branch, this time to
                    // news.content.
                    var content = news.content
                    content = content?.let {
                        Pattern.compile("\r\n|\r|\n|\n\r")
                            .matcher(it).let { matcher ->
                                if (matcher.find()) {
                                    matcher.replaceAll("")
                                } else {
                                    ""
                                }
                            }.takeIf { newString ->
                                newString.isNotEmpty()
                            } ?: it
                    } ?: ""
                    content
                }


            // On Android 10+ on devices not flagged by DeviceCheck.isLegacyLayoutDevice, the 200
            // layout is picked by the custom flag. Elsewhere hd picks between the b and a 64
            // layouts.
            val smallResourceId = when {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && !DeviceCheck.isLegacyLayoutDevice() -> {
                    if (news.isCustomNewsForPush) R.layout.layout_normal_notification_b_200 else R.layout.layout_normal_notification_a_200
                }
                else -> {
                    if (hd) R.layout.layout_normal_notification_b_64 else R.layout.layout_normal_notification_a_64
                }
            }
            // Always a 200 layout, chosen by the custom-push flag alone.
            val largeResourceId =
                if (news.isCustomNewsForPush) R.layout.layout_normal_notification_b_200 else R.layout.layout_normal_notification_a_200

            // Inflated from largeResourceId and set as the expanded (big) view in both builder
            // branches. The next view, largeRv, is inflated from smallResourceId and is the
            // collapsed view before Android 12.
            val smallRv = RemoteViews(context.packageName, largeResourceId).apply {
                // On Android 12+ the system wraps custom views in its own header, so the layout's
                // title_ll row is hidden there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setViewVisibility(R.id.title_ll, View.GONE)
                }
                // A custom push shows customInfo.title and never sets tv_group. A regular push
                // shows news.title plus the group heading when there is one.
                if (news.isCustomNewsForPush) {
                    setTextViewText(
                        R.id.tv_title,
                        news.customInfo?.title
                    )
                } else {
                    groupTitle?.let {
                        setTextViewText(
                            R.id.tv_group, it
                        )
                    }
                    setTextViewText(
                        R.id.tv_title,
                        news.title
                    )
                }
                setTextViewText(R.id.tv_content, news_content)
                // With no bitmap, iv_news keeps whatever the layout defines.
                bitmap?.let {
                    setImageViewBitmap(R.id.iv_news, it)
                }
                // Shows the video or audio badge, or hides iv_type.
                bindMediaTypeIcon(this, news)
                setTextViewText(R.id.btn_comment_count, btn_comment)
                setTextViewText(R.id.btn_replace, btn_replace)
                setTextViewText(R.id.btn_not_interested, btn_not_interested)
                // Each button intent is built from this notification's id, so buttons on different
                // pushes stay distinct.
                setOnClickPendingIntent(
                    R.id.btn_comment_count,
                    PushIntentFactory.commentIntent(context, id, noticeType, news)
                )
                setOnClickPendingIntent(
                    R.id.btn_replace,
                    PushIntentFactory.replaceIntent(context, id, news.pushGroup)
                )
                setOnClickPendingIntent(
                    R.id.btn_not_interested,
                    PushIntentFactory.notInterestedIntent(context, id, news)
                )
            }
            // Gets the same content and button intents as smallRv, just inflated from
            // smallResourceId. It is only shown as the collapsed view before Android 12.
            val largeRv = RemoteViews(context.packageName, smallResourceId).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setViewVisibility(R.id.title_ll, View.GONE)
                }
                if (news.isCustomNewsForPush) {
                    setTextViewText(
                        R.id.tv_title,
                        news.customInfo?.title
                    )
                } else {
                    groupTitle?.let {
                        setTextViewText(
                            R.id.tv_group, it
                        )
                    }
                    setTextViewText(
                        R.id.tv_title,
                        news.title
                    )
                }
                setTextViewText(R.id.tv_content, news_content)
                bitmap?.let {
                    setImageViewBitmap(R.id.iv_news, it)
                }
                bindMediaTypeIcon(this, news)
                setTextViewText(R.id.btn_comment_count, btn_comment)
                setTextViewText(R.id.btn_replace, btn_replace)
                setTextViewText(R.id.btn_not_interested, btn_not_interested)
                setOnClickPendingIntent(
                    R.id.btn_comment_count,
                    PushIntentFactory.commentIntent(context, id, noticeType, news)
                )
                setOnClickPendingIntent(
                    R.id.btn_replace,
                    PushIntentFactory.replaceIntent(context, id, news.pushGroup)
                )
                setOnClickPendingIntent(
                    R.id.btn_not_interested,
                    PushIntentFactory.notInterestedIntent(context, id, news)
                )
            }

            // From Android 12 on, a slim 48 layout with the title, image and media badge but no
            // buttons serves as both the collapsed and the heads-up view.
            val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    context.packageName,
                    R.layout.layout_normal_notification_a_48
                ).apply {
                    if (news.isCustomNewsForPush) {
                        setTextViewText(
                            R.id.tv_title,
                            news.customInfo?.title
                        )
                    } else {
                        setTextViewText(
                            R.id.tv_title,
                            news.title
                        )
                    }
                    bitmap?.let {
                        setImageViewBitmap(R.id.iv_news, it)
                    }
                    bindMediaTypeIcon(this, news)
                }
            } else {
                null
            }

            // Theme colours are applied only to largeRv, the pre-Android-12 collapsed view. The
            // expanded and 48 views keep the colours in their layouts.
            if (ThemeUtils.useCustomTextColor()) {
                largeRv.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.from(context).primaryTextColor
                )
                largeRv.setTextColor(
                    R.id.tv_content, ThemeUtils.from(context).secondaryTextColor
                )
            }

            // Channel "news_push" must exist on Android 8+ (see createNotificationChannels).
            // PRIORITY_MAX is the setting older releases use for heads-up display. Auto-cancel is
            // off, so tapping does not remove the notification.
            val builder = NotificationCompat.Builder(context, "news_push")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setAutoCancel(false).setGroup("push_$groupTitle")
            // The platform title and text are news.title even for custom pushes; the custom views
            // show customInfo.title instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
                builder.setContentTitle(news.title)
                    .setContentText(news.title)
                    .setCustomHeadsUpContentView(commonSmallRv)
                    .setCustomBigContentView(smallRv)
                    .setCustomContentView(commonSmallRv)
            } else {
                builder.setContentTitle(news.title)
                    .setContentText(news.title)
                    .setCustomContentView(largeRv)
                    .setCustomBigContentView(smallRv)
            }
            // Tapping the body sends the id, the notice type, 0 and the news to
            // PushIntentFactory.contentIntent.
            builder.setContentIntent(
                PushIntentFactory.contentIntent(
                    context,
                    id,
                    noticeType,
                    0,
                    news
                )
            )

            // Added only when isFullScreenNoticeEnabled returns true, meaning the device is not
            // restricted and the stored switch is on.
            if (isFullScreenNoticeEnabled()) {
                val fullScreenPendingIntent = try {
                    // The request code is offset from the push id, so each push gets its own
                    // full-screen PendingIntent. FLAG_IMMUTABLE is added from Android 12, where a
                    // mutability flag is required.
                    PendingIntent.getActivity(
                        context,
                        id + 30004,
                        Intent(context, NormalPushActivity::class.java)
                            .putExtra("intent_key_push_id", id)
                            .putExtra("intent_key_news", news.newsId),
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                builder.setFullScreenIntent(
                    fullScreenPendingIntent,
                    true
                )
            }
            /**
             * 广播监听点击删除事件
             */
            val deletePendingIntent = try {
                // The intent carries the action "INTENT_KEY_FROM" and the id, with no target
                // component, so any receiver registered for that action gets the removal
                // broadcast.
                val intent = Intent("INTENT_KEY_FROM").also {
                    it.putExtra("INTENT_KEY_ID", id)
                }
                // The request code is the push id itself, so a new push under the same id replaces
                // the previous delete intent's extras through FLAG_UPDATE_CURRENT.
                PendingIntent.getBroadcast(
                    context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            // If creating the PendingIntent failed, null is passed and no delete callback is set.
            builder.setDeleteIntent(deletePendingIntent)
            val notification =
                builder
                    .build()

            // Cancel first, so a notification already holding this id is cleared before the new
            // one is posted under it. Group -1 only cancels: the id stays in the group's used list
            // until the notification is removed (cancelAndRecord with its group), so the next push
            // of the group gets another id.
            cancelAndRecord(id, -1).notify(id, notification)
            // Records the id of the last posted news push. buildWeatherNotification overwrites the
            // same key with 10005. An MMKV failure is swallowed, and the notification stays
            // posted.
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("intent_key_push_id", id)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a weather notification for the current city and returns it without posting. A
     * current-conditions card is used unless weatherList has more than three entries; in that case
     * the first four entries fill the present and next1 to next3 forecast slots. Example: with 4
     * entries all four slots are filled, and with 3 the list is ignored.
     */
    fun buildWeatherNotification(
        context: Context,
        weather: WeatherInfo,
        weatherList: ArrayList<WeatherInfo>
    ): Notification {
        // Collapsed layout used before Android 12. The new layouts are only used on Android 10+
        // non-legacy devices, and every other device gets the 64 present layout even when a
        // forecast exists.
        val lm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceCheck.isLegacyLayoutDevice()) {
            if (weatherList.size > 3) R.layout.layout_weather_forecast_notification_new else R.layout.layout_weather_present_notification_new
        } else {
            R.layout.layout_weather_present_notification_64
        }
        // Holds the located city name despite its name. It is shown as tv_location on every view.
        val index = CityLocator.getCityName()
        // The expanded layout skips the device check and is chosen by forecast length alone.
        val bigResourceId =
            if (weatherList.size > 3) R.layout.layout_weather_forecast_notification_new else R.layout.layout_weather_present_notification_new
        // Expanded view: current icon, city, time, description, range, temperature and unit. A
        // missing weather or main part shows "" for the description and range.
        val bigView =
            RemoteViews(NewsApplication.INSTANCE.packageName, bigResourceId).apply {
                setImageViewResource(R.id.img_temperature, weather.resId)
                setTextViewText(
                    R.id.tv_location,
                    index
                )
                setTextViewText(
                    R.id.tv_time,
                    weather.currentTime
                )
                setTextViewText(
                    R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: ""
                )
                setTextViewText(
                    R.id.tv_weather_detail, weather.main?.rangTempDes ?: ""
                )
                setTextViewText(
                    R.id.tv_temperature, weather.main?.tempDes
                )
                setTextViewText(
                    R.id.unit, WeatherConst.unit
                )
                // The forecast slots read indexes 0 to 3, which the size > 3 check guarantees
                // exist.
                if (weatherList.size > 3) {
                    val wfn0 = weatherList[0]
                    setTextViewText(
                        R.id.tv_present_time, wfn0.hourForPush
                    )
                    setImageViewResource(R.id.img_present, wfn0.resId)
                    setTextViewText(
                        R.id.tv_present_temperature, wfn0.tempStr
                    )
                    val wfn1 = weatherList[1]
                    setTextViewText(
                        R.id.tv_time_next1,
                        wfn1.hourForPush
                    )
                    setImageViewResource(R.id.img_next1, wfn1.resId)
                    setTextViewText(
                        R.id.tv_next1_temperature, wfn1.tempStr
                    )
                    val wfn2 = weatherList[2]
                    setTextViewText(
                        R.id.tv_time_next2,
                        wfn2.hourForPush
                    )
                    setImageViewResource(R.id.img_next2, wfn2.resId)
                    setTextViewText(
                        R.id.tv_next2_temperature, wfn2.tempStr
                    )
                    val wfn3 = weatherList[3]
                    setTextViewText(
                        R.id.tv_time_next3,
                        wfn3.hourForPush
                    )
                    setImageViewResource(R.id.img_next3, wfn3.resId)
                    setTextViewText(
                        R.id.tv_next3_temperature, wfn3.tempStr
                    )
                }
            }
        // Gets the same content as bigView, but inflated from lm. It is the collapsed view before
        // Android 12.
        val largeView =
            RemoteViews(NewsApplication.INSTANCE.packageName, lm).apply {
                setTextViewText(
                    R.id.tv_location,
                    index
                )
                setTextViewText(
                    R.id.tv_time,
                    weather.currentTime
                )
                setTextViewText(
                    R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: ""
                )
                setTextViewText(
                    R.id.tv_weather_detail, weather.main?.rangTempDes ?: ""
                )
                setTextViewText(
                    R.id.tv_temperature, weather.main?.tempDes
                )
                setImageViewResource(R.id.img_temperature, weather.resId)
                setTextViewText(
                    R.id.unit, WeatherConst.unit
                )
                if (weatherList.size > 3) {
                    val wfn0 = weatherList[0]
                    setTextViewText(
                        R.id.tv_present_time, wfn0.hourForPush
                    )
                    setImageViewResource(R.id.img_present, wfn0.resId)
                    setTextViewText(
                        R.id.tv_present_temperature, wfn0.tempStr
                    )
                    val wfn1 = weatherList[1]
                    setTextViewText(
                        R.id.tv_time_next1,
                        wfn1.hourForPush
                    )
                    setImageViewResource(R.id.img_next1, wfn1.resId)
                    setTextViewText(
                        R.id.tv_next1_temperature, wfn1.tempStr
                    )
                    val wfn2 = weatherList[2]
                    setTextViewText(
                        R.id.tv_time_next2,
                        wfn2.hourForPush
                    )
                    setImageViewResource(R.id.img_next2, wfn2.resId)
                    setTextViewText(
                        R.id.tv_next2_temperature, wfn2.tempStr
                    )
                    val wfn3 = weatherList[3]
                    setTextViewText(
                        R.id.tv_time_next3,
                        wfn3.hourForPush
                    )
                    setImageViewResource(R.id.img_next3, wfn3.resId)
                    setTextViewText(
                        R.id.tv_next3_temperature, wfn3.tempStr
                    )
                }
            }
        // On Android 12+ the compact 48 layout, without time or forecast, is the collapsed and
        // heads-up view.
        val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_weather_present_notification_48
            ).apply {
                setTextViewText(
                    R.id.tv_location,
                    index
                )
                setTextViewText(
                    R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: ""
                )
                setTextViewText(
                    R.id.tv_weather_detail, weather.main?.rangTempDes ?: ""
                )
                setTextViewText(
                    R.id.tv_temperature, weather.main?.tempDes
                )
                setImageViewResource(R.id.img_temperature, weather.resId)
                setTextViewText(
                    R.id.unit, WeatherConst.unit
                )
            }
        } else {
            null
        }
        // Custom theme colours touch only largeView's location, temperature, unit and range text.
        if (ThemeUtils.useCustomTextColor()) {
            val theme = ThemeUtils.from(context)
            largeView.setTextColor(
                R.id.tv_location, theme.primaryTextColor
            )
            largeView.setTextColor(
                R.id.tv_temperature, theme.primaryTextColor
            )
            largeView.setTextColor(
                R.id.unit, theme.primaryTextColor
            )
            largeView.setTextColor(
                R.id.tv_weather_detail, theme.primaryTextColor
            )
        }

        // setOnlyAlertOnce keeps a re-post under the same id from sounding again. The group key
        // includes the current millisecond, so each built notification normally gets a group of
        // its own.
        val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, "weather_push")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setGroup("push_${System.currentTimeMillis()}")
        // The platform title and subtext are both the main description, or "" when there is no
        // weather part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
            builder.setContentTitle(weather.weather?.getMainDesc(context) ?: "")
                .setSubText(weather.weather?.getMainDesc(context) ?: "")
                .setCustomHeadsUpContentView(commonSmallRv)
                .setCustomBigContentView(bigView)
                .setCustomContentView(commonSmallRv)
        } else {
            builder.setContentTitle(weather.weather?.getMainDesc(context) ?: "")
                .setSubText(weather.weather?.getMainDesc(context) ?: "")
                .setCustomContentView(largeView)
                .setCustomBigContentView(bigView)
        }

        // The tap opens MainActivity through its createIntent(5, false).
        val intent = MainActivity.createIntent(
            5,
            false
        )
        // The fixed request code 30005 makes each build reuse one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        val contentPendingIntent = try {
            PendingIntent.getActivity(
                context,
                30005,
                intent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        builder.setContentIntent(contentPendingIntent)
        // The full-screen intent also uses request code 30005. It targets a different activity, so
        // it is a separate PendingIntent from the content intent.
        if (isFullScreenNoticeEnabled()) {
            val fullScreenPendingIntent = try {
                PendingIntent.getActivity(
                    context,
                    30005,
                    Intent(context, PelvaNorActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            builder.setFullScreenIntent(fullScreenPendingIntent, true)

        }
        // The stores below run only after a successful build. They do not depend on the caller
        // posting the notification.
        val notification = builder.build()
        // Writes -2 under "intent_key_ac_push_id" and 10005 under "intent_key_push_id", replacing
        // any id left by showNewsNotification. Each write swallows its own MMKV failure.
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("intent_key_ac_push_id", -2)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("intent_key_push_id", 10005)
        } catch (e: Exception) {
            e.toString()
        }
        // The caller posts the returned notification under an id of its choosing.
        return notification
    }

    /**
     * Builds the idle state of the resident refresh notification: a refresh icon whose tap fires
     * PushIntentFactory.clickRefreshIntent, the title text and a placeholder picture.
     * buildRefreshingNotification builds the busy state on the same layouts and channel.
     */
    fun buildClickRefreshNotification(context: Context): Notification {
        // Marks that a resident notification has been built at least once.
        if (!residentShown) {
            residentShown = true
        }
        val title = context.getString(R.string.App_Notification_ClickRefresh)
        val smallRv = RemoteViews(
            context.packageName,
            R.layout.layout_resident_notification_64
        ).apply {
            // Idle state: the refresh icon is shown and the progress bar hidden, the reverse of
            // buildRefreshingNotification.
            setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            setViewVisibility(R.id.pb_refresh, View.GONE)
            setTextViewText(R.id.tv_title, title)
            // The fly_refresh area is the tap target that starts a refresh.
            setOnClickPendingIntent(
                R.id.fly_refresh,
                PushIntentFactory.clickRefreshIntent(
                    context
                )
            )
            // The news image slot always gets the loading drawable here.
            setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        }

        // Android 12+ uses the compact 48 variant with the same content and tap target.
        val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(
                context.packageName,
                R.layout.layout_resident_notification_48
            ).apply {
                setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                setViewVisibility(R.id.pb_refresh, View.GONE)
                setTextViewText(R.id.tv_title, title)
                setOnClickPendingIntent(
                    R.id.fly_refresh,
                    PushIntentFactory.clickRefreshIntent(
                        context
                    )
                )
                setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
            }
        } else {
            null
        }

        // Only the title colour follows the theme, on whichever views exist.
        if (ThemeUtils.useCustomTextColor()) {
            smallRv.setTextColor(R.id.tv_title, ThemeUtils.from(context).primaryTextColor)
            commonSmallRv?.setTextColor(
                R.id.tv_title,
                ThemeUtils.from(context).primaryTextColor
            )
        }

        // Channel "resident_notification_2" with no sound. setOngoing(false) is overridden after
        // build, because FLAG_ONGOING_EVENT is OR-ed onto the built notification.
        val builder = NotificationCompat.Builder(context, "resident_notification_2")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSound(null)
            .setAutoCancel(false).setOngoing(false)
        // The same view serves as both the collapsed and the expanded content, so expanding shows
        // nothing extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
            builder.setContentTitle(title).setContentText(title).setCustomContentView(commonSmallRv)
                .setCustomBigContentView(commonSmallRv)
        } else {
            builder.setContentTitle(title).setContentText(title).setCustomContentView(smallRv)
                .setCustomBigContentView(smallRv)
        }
        // Tapping the body sends id 0, notice type 30001 and no news to
        // PushIntentFactory.contentIntent.
        builder.setContentIntent(
            PushIntentFactory.contentIntent(
                context,
                0,
                30001,
                0,
                null
            )
        )

        val notification = builder.build()
        // OR-ing the flag after build keeps every other flag and makes the notification ongoing,
        // so the user cannot swipe it away.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification

    }

    /**
     * Builds the resident local-service notification: city, weather or alert text, and three tap
     * areas for weather, local services and local news. It adds a red dot and a news count read
     * from MMKV. Both info and alert may be null.
     */
    fun buildLocalServiceNotification(
        context: Context,
        info: WeatherInfo?,
        alert: WeatherAlert?
    ): Notification {
        // Marks that a resident notification has been built at least once.
        if (!residentShown) {
            residentShown = true
        }

        // An alert always wins and shows the alert string. Otherwise the temperature range is
        // shown, or "Na/Na" when info or its main part is missing.
        val weather0 = if (alert != null) context.getString(R.string.App_Weather_Alert)
        else info?.main?.rangTempDes ?: "Na/Na"
        // Falls back to weather_ic_1 when there is no WeatherInfo.
        val weatherIconId = info?.resId ?: R.drawable.weather_ic_1

        // The red dot is shown only when the stored flag is true. A missing key or an MMKV failure
        // hides it.
        val isShowRedDot = try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.decodeBool("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
            false
        }


        val showRedDot = if (isShowRedDot) View.VISIBLE else View.GONE

        // The stored count is capped at 99 for display. Example: 150 shows "99" and 0 stays 0. An
        // MMKV failure counts as 0.
        val recommendNewsCount = try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.decodeInt("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }.let {
            if (it > 99) {
                99
            } else {
                it
            }
        }

        // The count badge is hidden for zero or negative counts.
        val recommendNewsVisible = if (recommendNewsCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val city = CityLocator.getCityName()
        val localService = context.getString(R.string.App_LocalService1)
        val localNews = context.getString(R.string.App_Localnews1)

        // Android 10+ non-legacy devices get the big layout, and others the 64 layout.
        val largeResourceId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceCheck.isLegacyLayoutDevice()) {
                R.layout.layout_resident_notification2_big
            } else {
                R.layout.layout_resident_notification2_64
            }
        val largeView =
            RemoteViews(context.packageName, largeResourceId).apply {
                setTextViewText(R.id.tv_city, city)
                setTextViewText(R.id.tv_temperature, weather0)
                setTextViewText(R.id.tv_local_service, localService)
                setTextViewText(R.id.tv_local_news, localNews)
                // With an alert, the main weather slot shows the warning icon and the small
                // iv_warn slot shows the weather icon. Without an alert, iv_warn is hidden.
                setViewVisibility(R.id.iv_warn, if (alert != null) View.VISIBLE else View.GONE)
                if (alert != null) {
                    setImageViewResource(R.id.iv_warn, weatherIconId)
                    setImageViewResource(R.id.iv_weather, R.drawable.ic_warn)
                } else {
                    setImageViewResource(R.id.iv_weather, weatherIconId)
                }
                // The red dot and count use the values worked out above, so both views always
                // agree.
                setViewVisibility(R.id.iv_red_dot, showRedDot)
                setTextViewText(R.id.tv_count, recommendNewsCount.toString())
                setViewVisibility(R.id.tv_count, recommendNewsVisible)
                // Each tap area gets its own PendingIntent from PushIntentFactory.
                setOnClickPendingIntent(R.id.item_weather, PushIntentFactory.weatherIntent(context))
                setOnClickPendingIntent(
                    R.id.item_local_service,
                    PushIntentFactory.localServiceIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.item_local_news,
                    PushIntentFactory.localNewsIntent(
                        context
                    )
                )
            }

        // On Android 12+ the 48 layout shows the same items without the city name.
        val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(
                context.packageName,
                R.layout.layout_resident_notification2_48
            ).apply {
                setTextViewText(R.id.tv_temperature, weather0)
                setTextViewText(R.id.tv_local_service, localService)
                setTextViewText(R.id.tv_local_news, localNews)
                setViewVisibility(R.id.iv_warn, if (alert != null) View.VISIBLE else View.GONE)
                if (alert != null) {
                    setImageViewResource(R.id.iv_warn, weatherIconId)
                    setImageViewResource(R.id.iv_weather, R.drawable.ic_warn)
                } else {
                    setImageViewResource(R.id.iv_weather, weatherIconId)
                }
                setViewVisibility(R.id.iv_red_dot, showRedDot)
                setTextViewText(R.id.tv_count, recommendNewsCount.toString())
                setViewVisibility(R.id.tv_count, recommendNewsVisible)
                setOnClickPendingIntent(R.id.item_weather, PushIntentFactory.weatherIntent(context))
                setOnClickPendingIntent(
                    R.id.item_local_service,
                    PushIntentFactory.localServiceIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.item_local_news,
                    PushIntentFactory.localNewsIntent(
                        context
                    )
                )
            }
        } else {
            null
        }

        // Theme colours go to largeView only. tv_date gets a colour, but this method sets no text
        // on it.
        if (ThemeUtils.useCustomTextColor()) {
            val theme = ThemeUtils.from(context)
            largeView.setTextColor(R.id.tv_city, theme.primaryTextColor)
            largeView.setTextColor(R.id.tv_date, theme.primaryTextColor)
            largeView.setTextColor(R.id.tv_temperature, theme.primaryTextColor)
            largeView.setTextColor(R.id.tv_local_service, theme.primaryTextColor)
            largeView.setTextColor(R.id.tv_local_news, theme.primaryTextColor)
        }

        // Channel "resident_notification_1", silent. No content intent is set, so only the three
        // tap areas react to touch.
        val builder = NotificationCompat.Builder(context, "resident_notification_1")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setAutoCancel(false).setSound(null)
        // Before Android 12 largeView is both the collapsed and the expanded view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
            builder.setContentTitle(localNews).setContentText(localNews)
                .setCustomContentView(commonSmallRv)
                .setCustomBigContentView(largeView)
        } else {
            builder.setContentTitle(localNews).setContentText(localNews)
                .setCustomContentView(largeView)
                .setCustomBigContentView(largeView)
        }


        val notification = builder.build()
        // The flag is added after build, which makes the notification ongoing.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification

    }

    /**
     * Builds the busy state of the resident refresh notification: a progress bar instead of the
     * refresh icon, and the refreshing title.
     */
    fun buildRefreshingNotification(context: Context): Notification {
        val title = context.getString(R.string.App_Notification_Refreshing)
        val smallRv = RemoteViews(
            context.packageName,
            R.layout.layout_resident_notification_64
        ).apply {
            // Busy state: progress is shown and the refresh icon hidden.
            setViewVisibility(R.id.iv_refresh, View.GONE)
            setViewVisibility(R.id.pb_refresh, View.VISIBLE)
            setTextViewText(R.id.tv_title, title)
            // Clearing the tap target on the 64 view makes taps on it do nothing while a refresh
            // runs.
            setOnClickPendingIntent(R.id.fly_refresh, null)
            setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        }

        val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(
                context.packageName,
                R.layout.layout_resident_notification_48
            ).apply {
                setViewVisibility(R.id.iv_refresh, View.GONE)
                setViewVisibility(R.id.pb_refresh, View.VISIBLE)
                setTextViewText(R.id.tv_title, title)
                // Unlike the 64 view, the Android 12+ view keeps a tap target: a broadcast built
                // by ResidentRefreshReceiver.buildRefreshIntent(1) under request code 30002. A
                // creation failure leaves it null.
                setOnClickPendingIntent(
                    R.id.fly_refresh,
                    try {
                        PendingIntent.getBroadcast(
                            context,
                            30002,
                            ResidentRefreshReceiver.buildRefreshIntent(1),
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                )
                setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
            }
        } else {
            null
        }

        if (ThemeUtils.useCustomTextColor()) {
            smallRv.setTextColor(R.id.tv_title, ThemeUtils.from(context).primaryTextColor)
            commonSmallRv?.setTextColor(
                R.id.tv_title,
                ThemeUtils.from(context).primaryTextColor
            )
        }

        val builder = NotificationCompat.Builder(context, "resident_notification_2")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSound(null)
            .setAutoCancel(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
            builder.setContentTitle(title).setContentText(title).setCustomContentView(commonSmallRv)
                .setCustomBigContentView(commonSmallRv)
        } else {
            builder.setContentTitle(title).setContentText(title).setCustomContentView(smallRv)
                .setCustomBigContentView(smallRv)
        }
        // There is no content intent, so tapping the body does nothing.
        builder.setContentIntent(null)

        val notification = builder.build()
        // Ongoing like the idle state, so swapping between the two states keeps the notification
        // non-dismissable.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification

    }

    /**
     * Builds the text-to-speech player notification with previous, next and play/pause controls.
     * It returns null if building throws an Exception.
     */
    fun buildTtsNotification(
        context: Context,
        news: News,
        playing: Boolean,
        bitmap: Bitmap?
    ): Notification? {
        // While playing, the button shows the suspend icon, and otherwise the play icon. Every
        // button keeps the same intent; only its icon changes.
        val playIcon = if (playing) {
            R.drawable.ic_suspend
        } else {
            R.drawable.ic_play_2
        }
        // Errors are caught here and printed, and the method then returns null.
        return try {
            val smallRv = RemoteViews(
                context.packageName,
                R.layout.layout_tts_notification_64
            ).apply {
                setTextViewText(R.id.tv_title, news.title)
                setImageViewResource(R.id.iv_play, playIcon)
                setOnClickPendingIntent(
                    R.id.iv_left,
                    PushIntentFactory.ttsPreviousIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.iv_right,
                    PushIntentFactory.ttsNextIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.iv_play,
                    PushIntentFactory.ttsPlayIntent(
                        context
                    )
                )
                // With no bitmap, the hear_background drawable fills the image slot.
                bitmap?.let {
                    setImageViewBitmap(R.id.iv_news, it)
                } ?: run {
                    setImageViewResource(R.id.iv_news, R.drawable.hear_background)
                }
            }
            // The 72 layout is always the expanded view.
            val largeRv = RemoteViews(
                context.packageName,
                R.layout.layout_tts_notification_72
            ).apply {
                setTextViewText(R.id.tv_title, news.title)
                setImageViewResource(R.id.iv_play, playIcon)
                setOnClickPendingIntent(
                    R.id.iv_left,
                    PushIntentFactory.ttsPreviousIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.iv_right,
                    PushIntentFactory.ttsNextIntent(
                        context
                    )
                )
                setOnClickPendingIntent(
                    R.id.iv_play,
                    PushIntentFactory.ttsPlayIntent(
                        context
                    )
                )
                bitmap?.let {
                    setImageViewBitmap(R.id.iv_news, it)
                } ?: run {
                    setImageViewResource(R.id.iv_news, R.drawable.hear_background)
                }
            }
            // Android 12+ adds a 48 layout with the same controls as the collapsed view.
            val commonSmallRv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    context.packageName,
                    R.layout.layout_tts_notification_48
                ).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    setImageViewResource(R.id.iv_play, playIcon)
                    setOnClickPendingIntent(
                        R.id.iv_left,
                        PushIntentFactory.ttsPreviousIntent(
                            context
                        )
                    )
                    setOnClickPendingIntent(
                        R.id.iv_right,
                        PushIntentFactory.ttsNextIntent(
                            context
                        )
                    )
                    setOnClickPendingIntent(
                        R.id.iv_play,
                        PushIntentFactory.ttsPlayIntent(
                            context
                        )
                    )
                    bitmap?.let {
                        setImageViewBitmap(R.id.iv_news, it)
                    } ?: run {
                        setImageViewResource(R.id.iv_news, R.drawable.hear_background)
                    }
                }
            } else {
                null
            }
            if (ThemeUtils.useCustomTextColor()) {
                smallRv.setTextColor(R.id.tv_title, ThemeUtils.from(context).primaryTextColor)
                commonSmallRv?.setTextColor(
                    R.id.tv_title,
                    ThemeUtils.from(context).primaryTextColor
                )
            }
            // Channel "tts_notification", silent, with auto-cancel off.
            val builder = NotificationCompat.Builder(context, "tts_notification")
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setAutoCancel(false).setSound(null)
            // The collapsed view is the 48 layout on Android 12+ and the 64 layout before. The
            // expanded view is the 72 layout on every release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commonSmallRv != null) {
                builder.setContentTitle(news.title).setSubText(news.title)
                    .setCustomContentView(commonSmallRv)
                    .setCustomBigContentView(largeRv)
            } else {
                builder.setContentTitle(news.title).setSubText(news.title)
                    .setCustomContentView(smallRv)
                    .setCustomBigContentView(largeRv)
            }

            // Tapping the body sends id 0, notice type 30010 and the news to
            // PushIntentFactory.contentIntent.
            builder.setContentIntent(
                PushIntentFactory.contentIntent(
                    context,
                    0,
                    30010,
                    0,
                    news
                )
            )

            val notification = builder.build()
            // Adding the ongoing flag after build keeps the player from being swiped away.
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
            notification
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Hands out the smallest free id of the news item's push group and appends it to that group's
     * used list. Groups 1, 2, 8 and the shared 3/9 pool have their own lists. Group 4 always gets
     * 20025, and every other group draws from the group 0 lists. Example: free [5, 3, 4] with used
     * [] returns 3, leaving free [5, 4] and used [3].
     */
    @Synchronized
    fun nextPushId(news: News): Int {
        return when (news.pushGroup) {
            // When the free list is empty, every used id is moved back and the smallest is reused.
            // The new push then replaces the notification already shown under that id, because
            // showNewsNotification cancels before it notifies.
            1 -> {
                if (PushIdPool.group1Ids.isNotEmpty()) {
                    // Adding at index size appends, so the used list keeps the order in which ids
                    // were handed out.
                    val id = PushIdPool.group1Ids.min()
                    PushIdPool.group1Used.add(
                        PushIdPool.group1Used.size, id
                    )
                    PushIdPool.group1Ids.remove(id)
                    id
                } else {
                    // min() throws if the free and used lists are both empty. Each group therefore
                    // needs at least one id between its two lists.
                    PushIdPool.group1Ids.addAll(PushIdPool.group1Used)
                    PushIdPool.group1Used.clear()
                    val id = PushIdPool.group1Ids.min()
                    PushIdPool.group1Used.add(
                        PushIdPool.group1Used.size, id
                    )
                    PushIdPool.group1Ids.remove(id)
                    id
                }
            }
            2 -> {
                if (PushIdPool.group2Ids.isNotEmpty()) {
                    val id = PushIdPool.group2Ids.min()
                    PushIdPool.group2Used.add(
                        PushIdPool.group2Used.size, id
                    )
                    PushIdPool.group2Ids.remove(id)
                    id
                } else {
                    PushIdPool.group2Ids.addAll(PushIdPool.group2Used)
                    PushIdPool.group2Used.clear()
                    val id = PushIdPool.group2Ids.min()
                    PushIdPool.group2Used.add(
                        PushIdPool.group2Used.size, id
                    )
                    PushIdPool.group2Ids.remove(id)
                    id
                }
            }
            // Groups 3 and 9 draw from one pool, just as cancelAndRecord returns ids for both to
            // it.
            3, 9 -> {
                if (PushIdPool.group3Ids.isNotEmpty()) {
                    val id = PushIdPool.group3Ids.min()
                    PushIdPool.group3Used.add(
                        PushIdPool.group3Used.size, id
                    )
                    PushIdPool.group3Ids.remove(id)
                    id
                } else {
                    PushIdPool.group3Ids.addAll(PushIdPool.group3Used)
                    PushIdPool.group3Used.clear()
                    val id = PushIdPool.group3Ids.min()
                    PushIdPool.group3Used.add(
                        PushIdPool.group3Used.size, id
                    )
                    PushIdPool.group3Ids.remove(id)
                    id
                }
            }
            // A single fixed id means each new group-4 push replaces the previous one.
            4 -> {
                20025
            }
            8 -> {
                if (PushIdPool.group8Ids.isNotEmpty()) {
                    val id = PushIdPool.group8Ids.min()
                    PushIdPool.group8Used.add(
                        PushIdPool.group8Used.size, id
                    )
                    PushIdPool.group8Ids.remove(id)
                    id
                } else {
                    PushIdPool.group8Ids.addAll(PushIdPool.group8Used)
                    PushIdPool.group8Used.clear()
                    val id = PushIdPool.group8Ids.min()
                    PushIdPool.group8Used.add(
                        PushIdPool.group8Used.size, id
                    )
                    PushIdPool.group8Ids.remove(id)
                    id
                }
            }
            else -> {
                // Covers group 0 and any group not listed above. cancelAndRecord only returns ids
                // for group 0 itself.
                if (PushIdPool.group0Ids.isNotEmpty()) {
                    val id = PushIdPool.group0Ids.min()
                    PushIdPool.group0Used.add(
                        PushIdPool.group0Used.size, id
                    )
                    PushIdPool.group0Ids.remove(id)
                    id
                } else {
                    PushIdPool.group0Ids.addAll(PushIdPool.group0Used)
                    PushIdPool.group0Used.clear()
                    val id = PushIdPool.group0Ids.min()
                    PushIdPool.group0Used.add(
                        PushIdPool.group0Used.size, id
                    )
                    PushIdPool.group0Ids.remove(id)
                    id
                }
            }
        }
    }

    /**
     * Registers every notification channel the app posts to. The ids here must match the channel
     * ids passed to NotificationCompat.Builder, such as "news_push", "weather_push",
     * "resident_notification_1", "resident_notification_2" and "tts_notification".
     */
    fun createNotificationChannels(context: Context) {
        // Channels exist only from Android 8.0. Earlier releases ignore the channel id, and the
        // builder priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Resident notification channel
            NotificationChannelUtils.createChannel(
                context,
                "resident_notification_2", "Resident Notification", NotificationManager.IMPORTANCE_DEFAULT
            )
            NotificationChannelUtils.createChannel(
                context,
                "resident_notification_1", "Resident Notification", NotificationManager.IMPORTANCE_DEFAULT
            )
            // News push
            NotificationChannelUtils.createChannel(
                context,
                "news_push", "News Push", NotificationManager.IMPORTANCE_HIGH
            )
            // Weather push
            NotificationChannelUtils.createChannel(
                context,
                "weather_push", "Weather Push", NotificationManager.IMPORTANCE_HIGH
            )
            // Extreme weather push
            NotificationChannelUtils.createChannel(
                context,
                "extreme_weather_push", "Extreme Weather Push", NotificationManager.IMPORTANCE_HIGH
            )
            // Top news today
            NotificationChannelUtils.createChannel(
                context,
                "top_news_today", "Top News Today", NotificationManager.IMPORTANCE_HIGH
            )
            // Update push
            NotificationChannelUtils.createChannel(
                context,
                "update_push", "Update Push", NotificationManager.IMPORTANCE_HIGH
            )
            // Download
            NotificationChannelUtils.createChannel(
                context,
                "download_notification", "OfflineNews Notification", NotificationManager.IMPORTANCE_DEFAULT
            )
            // TTS
            NotificationChannelUtils.createChannel(
                context,
                "tts_notification", "TTS Notification", NotificationManager.IMPORTANCE_DEFAULT
            )
            // Deep link
            NotificationChannelUtils.createChannel(
                context,
                "deep_link_news_push", "deepLink Notification", NotificationManager.IMPORTANCE_HIGH
            )
            // Notice
            NotificationChannelUtils.createChannel(
                context,
                "notice_notification", "NOTICE Notification", NotificationManager.IMPORTANCE_HIGH
            )
            // COUPON
            NotificationChannelUtils.createChannel(
                context,
                "coupon_notification", "COUPON Notification", NotificationManager.IMPORTANCE_HIGH
            )
            // retain news
            NotificationChannelUtils.createChannel(
                context,
                "retain_news_notification",
                "RETAIN NEWS Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            // IMPORTANCE_NONE means notifications posted to this channel are not shown.
            NotificationChannelUtils.createChannel(
                context,
                "up_load", "Up Load", NotificationManager.IMPORTANCE_NONE
            )
        }
    }

    /**
     * True only when DeviceCheck does not restrict full-screen intents and the stored switch is
     * on. A missing key counts as on, and an MMKV failure counts as off.
     */
    fun isFullScreenNoticeEnabled(): Boolean {
        return if (!DeviceCheck.isFullScreenRestricted()) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeBool("switch_full_screen_notice", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
        } else {
            false
        }
    }

    /**
     * Downloads an image scaled to width by height and passes it to callback, or null on failure.
     * The callback runs on an IO coroutine, not the main thread. The float sizes are truncated by
     * toInt, so 94.9f becomes 94.
     */
    @Suppress("SameParameterValue")
    fun loadBitmap(
        url: String?,
        width: Float,
        height: Float,
        callback: (Bitmap?) -> Unit
    ) {
        // Each call starts its own scope. Nothing keeps it or cancels it, so the load runs until
        // it finishes or fails.
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            try {
                // submit().get() blocks this IO thread until the bitmap is ready or the request
                // throws.
                callback(
                    requestManager.asBitmap().load(url).override(width.toInt(), height.toInt()).submit()
                        .get()
                )
            } catch (e: Exception) {
                // An Exception from the callback itself also lands here, and the callback is then
                // called a second time with null.
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Tries two image addresses in turn: first orgImgUrl, then imgUrl. For custom pushes the
     * custom info's imgUrl comes first in both slots, so both tries use it when it is set. The
     * bitmap is passed to callback, and a failed first try moves on to the second address through
     * CallbackWrapper.
     */
    fun loadNewsImage(news: News, width: Float, height: Float, callback: (Bitmap?) -> Unit) {
        val imgUrl: String?
        val orgImgUrl: String?
        imgUrl = if (news.isCustomNewsForPush) {
            // Despite its name, imgUrl holds the first address tried: the custom image or
            // news.orgImgUrl.
            news.customInfoFromJson?.imgUrl ?: news.orgImgUrl
        } else {
            news.orgImgUrl
        }
        // Holds the fallback address: the custom image or news.imgUrl.
        orgImgUrl = if (news.isCustomNewsForPush) {
            news.customInfoFromJson?.imgUrl ?: news.imgUrl
        } else {
            news.imgUrl
        }
        // The fallback is requested only when the first load yields null, so a success calls
        // callback just once.
        loadBitmap(
            imgUrl,
            width,
            height
        ) { bitmap ->
            if (bitmap != null) {
                callback(bitmap)
            } else {
                // Fall back to the second image address
                loadBitmap(
                    orgImgUrl,
                    width,
                    height,
                    CallbackWrapper(callback)
                )
            }
        }
    }


    /**
     * Fills up to five avatar slots, one per headers entry, from index 0 to 4; entries beyond
     * index 4 are ignored. A null commentator list is allowed. A non-null one needs at least as
     * many entries as headers, because get(index) is called for each.
     */
    fun bindCommentatorAvatars(rv: RemoteViews, headers: ArrayList<Bitmap?>, news: News) {
        headers.forEachIndexed { index, bmp ->
            val c = news.commentatorListFromJson?.get(index)
            // The first character of the trimmed name is used, and "U" when the name is missing or
            // blank. Example: " alice" gives "a".
            val letter = c?.name?.trim()?.firstOrNull()?.toString() ?: "U"
            // For each slot: a loaded bitmap wins. With no photo address the round logo is shown.
            // With a photo that did not load, a numbered background plus the initial letter is
            // shown.
            when (index) {
                0 -> if (bmp != null) {
                    rv.setImageViewBitmap(R.id.iv_header1, bmp)
                } else if (c?.photo.isNullOrEmpty()) {
                    rv.setImageViewResource(R.id.iv_header1, R.drawable.ic_logo_round)
                } else {
                    rv.setImageViewResource(R.id.iv_header1, R.drawable.bg_header_1)
                    rv.setTextViewText(R.id.tv_header1, letter)
                }
                1 -> if (bmp != null) {
                    rv.setImageViewBitmap(R.id.iv_header2, bmp)
                } else if (c?.photo.isNullOrEmpty()) {
                    rv.setImageViewResource(R.id.iv_header2, R.drawable.ic_logo_round)
                } else {
                    rv.setImageViewResource(R.id.iv_header2, R.drawable.bg_header_2)
                    rv.setTextViewText(R.id.tv_header2, letter)
                }
                2 -> if (bmp != null) {
                    rv.setImageViewBitmap(R.id.iv_header3, bmp)
                } else if (c?.photo.isNullOrEmpty()) {
                    rv.setImageViewResource(R.id.iv_header3, R.drawable.ic_logo_round)
                } else {
                    rv.setImageViewResource(R.id.iv_header3, R.drawable.bg_header_3)
                    rv.setTextViewText(R.id.tv_header3, letter)
                }
                3 -> if (bmp != null) {
                    rv.setImageViewBitmap(R.id.iv_header4, bmp)
                } else if (c?.photo.isNullOrEmpty()) {
                    rv.setImageViewResource(R.id.iv_header4, R.drawable.ic_logo_round)
                } else {
                    rv.setImageViewResource(R.id.iv_header4, R.drawable.bg_header_4)
                    rv.setTextViewText(R.id.tv_header4, letter)
                }
                4 -> if (bmp != null) {
                    rv.setImageViewBitmap(R.id.iv_header5, bmp)
                } else if (c?.photo.isNullOrEmpty()) {
                    rv.setImageViewResource(R.id.iv_header5, R.drawable.ic_logo_round)
                } else {
                    rv.setImageViewResource(R.id.iv_header5, R.drawable.bg_header_5)
                    rv.setTextViewText(R.id.tv_header5, letter)
                }
            }
        }
    }

    /**
     * The video badge takes precedence over the audio badge. A news item with neither hides
     * iv_type.
     */
    fun bindMediaTypeIcon(rv: RemoteViews, news: News) {
        when {
            // The icon is set along with visibility so a reused view never keeps an older badge.
            news.isVideoNews -> {
                rv.setViewVisibility(R.id.iv_type, View.VISIBLE)
                rv.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
            }
            news.isVoiceNews -> {
                rv.setViewVisibility(R.id.iv_type, View.VISIBLE)
                rv.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
            }
            else -> {
                rv.setViewVisibility(R.id.iv_type, View.GONE)
            }
        }
    }

    /**
     * Applies the same badge rule as bindMediaTypeIcon to a chosen slot. Slot 2 uses iv_type_2,
     * slot 3 uses iv_type_3, and any other value uses iv_type.
     */
    fun bindMediaTypeIconForSlot(rv: RemoteViews, news: News, slot: Int) {
        when (slot) {
            2 -> when {
                news.isVideoNews -> {
                    rv.setViewVisibility(R.id.iv_type_2, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type_2, R.drawable.icon_video)
                }
                news.isVoiceNews -> {
                    rv.setViewVisibility(R.id.iv_type_2, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type_2, R.drawable.ic_audio_frequency_list)
                }
                else -> rv.setViewVisibility(R.id.iv_type_2, View.GONE)
            }
            3 -> when {
                news.isVideoNews -> {
                    rv.setViewVisibility(R.id.iv_type_3, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type_3, R.drawable.icon_video)
                }
                news.isVoiceNews -> {
                    rv.setViewVisibility(R.id.iv_type_3, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type_3, R.drawable.ic_audio_frequency_list)
                }
                else -> rv.setViewVisibility(R.id.iv_type_3, View.GONE)
            }
            else -> when {
                news.isVideoNews -> {
                    rv.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                }
                news.isVoiceNews -> {
                    rv.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    rv.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                }
                else -> rv.setViewVisibility(R.id.iv_type, View.GONE)
            }
        }
    }

    @JvmStatic
    fun cancelNotificationById(id: Int): NotificationManagerCompat {
        return this.cancelAndRecord(id, -1)
    }

    /**
     * Loads the news thumbnail at a fixed 94 by 64 size and hands the result to callback through
     * ThumbnailCallback.
     */
    fun loadThumbnail(news: News, callback: (Bitmap?) -> Unit) {
        loadBitmap(
            news.thumbnailUrl,
            94.0f,
            64.0f,
            ThumbnailCallback(callback, news)
        )
    }
}
