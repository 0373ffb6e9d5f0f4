/*
 * Decides what to notify about after an unlock: a weather push, the regular unlock news push, or
 * the morning and evening paper pushes. run waits one second, then stops if the app is locked, not
 * launched or has notifications off. A weather push depends on the time of day and on dates stored
 * in MMKV, and it also needs every push cache key to allow showing; otherwise unlockNewsPush is
 * used.
 */
package app.push.notify

import app.detail.cover.DateHelper
import app.detail.cover.DeviceCheck
import app.push.setting.PushSwitch
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

class UnlockPushJob(private val task: PushNotifyTask) {
    suspend fun run() {
        delay(1000L)
        if (AppConfig.isLocked || !NewsApplication.isLaunched) return
        NewsApplication.INSTANCE.applicationContext
        if (!NotificationUtils.areNotificationsEnabled()) return

        DeviceCheck.onPushCheck(NewsApplication.INSTANCE)

        // Paper content counts as pending if any of news, hot news or comment is pending.
        val hasPaperContent = task.paperState.isNewsPending() ||
                task.paperState.isHotNewsPending() ||
                task.paperState.isCommentPending() ||
                task.paperState.isHotNewsPending()

        // Paper pushes are used only when PushSwitch is off and some paper content is pending;
        // every other case takes the weather/news path.
        if (PushSwitch.Companion.enabled || !hasPaperContent) {
            // For example, 08:00 gives 28800 and checks today's weather date, 20:00 gives 72000
            // and checks the future-weather date, and 05:00 gives 18000 and rules weather out.
            val secondsTillMidnight = DateHelper.getSecondsSinceMidnight()

            // 7:00-18:00 uses today's weather push, 18:00-24:00 the future weather push
            val shouldPushWeather = if (secondsTillMidnight < 64800L && secondsTillMidnight >= 25200L) {
                // A failed read is treated the same as having no stored date.
                val todayStr = try {
                    MMKV.defaultMMKV().decodeString("last_weather_push_show_date") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                todayStr != DateHelper.formatDate(System.currentTimeMillis())
            } else if (secondsTillMidnight < 86400L && secondsTillMidnight >= 64800L) {
                val todayStr = try {
                    MMKV.defaultMMKV().decodeString("last_future_weather_push_show_date") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                todayStr != DateHelper.formatDate(System.currentTimeMillis())
            } else {
                false
            }

            // Weather also needs all four push-time keys to allow a show; if any one of them
            // blocks, control goes to unlockNewsPush.
            val canPushGeneric = shouldPushWeather &&
                    task.pushCache.canShow("last_normal_push_show_time") &&
                    task.pushCache.canShow("last_hot_news_push_show_time") &&
                    task.pushCache.canShow("last_morning_paper_push_show_time") &&
                    task.pushCache.canShow("last_comment_news_push_show_time")

            if (canPushGeneric) {
                // The time and the notification state are read again here, so the branch taken
                // follows the current clock; before 7:00 neither method is called.
                val wp = task.pelvaNor
                NewsApplication.INSTANCE.applicationContext
                if (NotificationUtils.areNotificationsEnabled()) {
                    val diff = DateHelper.getSecondsSinceMidnight()
                    if (diff < 64800L && diff >= 25200L) {
                        wp.todayPelvaNor()
                    } else if (diff < 86400L && diff >= 64800L) {
                        wp.futurePelvaNor()
                    }
                }
            } else {
                task.unlockNewsPush()
            }
        } else {
            DeviceCheck.onPaperPushCheck(NewsApplication.INSTANCE)
            // Morning and evening papers are checked independently, so pending hot news can
            // trigger both.
            if (task.paperState.isNewsPending() || task.paperState.isHotNewsPending()) {
                task.paperState.sendMorningPaper()
            }
            if (task.paperState.isHotNewsPending() || task.paperState.isCommentPending()) {
                task.paperState.sendEveningPaper()
            }
        }
    }
}
