/*
 * Builds and shows the overflow popup of a news detail screen. buildMenu gives up with null when
 * the news, activity or anchor is missing or the activity is finishing. Otherwise it logs a
 * menu-click event, fills a ToolbarPopMenu list according to isSmallStyle and the item, and
 * attaches a listener that sends each ToolbarMenu to its action. That listener works from the
 * night-mode state read while the menu was built. The popup is shown under the anchor before it is
 * returned.
 */
package app.pop

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.detail.cover.AnalyticsTracker
import app.detail.cover.openShareActivity
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.DayNightEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView
import com.tencent.mmkv.MMKV
import eventbus.EventBus
import eventbus.EventBusHolder

object NewsMenuFactory {

    /**
     * Entries come in this order. Normal style gives Browser (not for discussion posts) and Share.
     * Small style gives Browser (same rule), Share only when canShare(), then Bookmark, Day/Night
     * and Report. For example, a small-style discussion post that cannot be shared yields three
     * entries: Bookmark, Day/Night, Report.
     */
    @JvmStatic
    fun buildMenu(
        news: News?,
        activity: AppCompatActivity?,
        isSmallStyle: Boolean,
        anchorView: View?,
        onClickLister: () -> Unit
    ): ToolbarPopup? {

        // 内容为空，不显示弹窗
        if (news == null) {
            return null
        }

        // Context为空，不显示弹窗
        if (activity == null) {
            return null
        }

        // 弹窗根据view展现，入参view为空，不显示弹窗
        if (anchorView == null) {
            return null
        }

        // Activity 已关闭，不显示弹窗
        if (activity == null || activity.isFinishing) {
            return null
        }

        // Logged only after all null and finishing checks pass, so calls that return null are not
        // counted.
        AnalyticsTracker.logEvent("Sum_NewsDetail_Menu_Click")

        // Snapshot taken at build time; the Day/Night action later inverts this value rather than
        // reading the mode again.
        val isDayNight = NewsApplication.isNightMode()
        val isDiscuss: Boolean = news.isNewsPostDiscuss
        val items: ArrayList<ToolbarPopMenu> = ArrayList<ToolbarPopMenu>()

        if (!isSmallStyle) {
            if (!isDiscuss) {
                items.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_Open_browser),
                        R.drawable.icon_browser,
                        ToolbarMenu.MENU_BROWSER
                    )
                )
            }
            items.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Share1),
                    R.drawable.ic_share,
                    ToolbarMenu.MENU_SHARE
                )
            )
        }else {
            if (!isDiscuss) {
                items.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_Open_browser),
                        R.drawable.icon_browser,
                        ToolbarMenu.MENU_BROWSER
                    )
                )
            }

            if (news.canShare()) {
                items.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_Share1),
                        R.drawable.ic_share,
                        ToolbarMenu.MENU_SHARE
                    )
                )
            }

            // 收藏
            items.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Favor),
                    R.drawable.icon_collection_line,
                    ToolbarMenu.MENU_BOOK_MARK
                )
            )

            // 白天黑夜
            if (NewsApplication.isNightMode()) {
                // In night mode the entry offers day, and otherwise night. Both carry
                // MENU_DAY_NIGHT, so the listener toggles without looking at the label.
                items.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_Menu_Day),
                        R.drawable.icon_day,
                        ToolbarMenu.MENU_DAY_NIGHT
                    )
                )
            } else {
                items.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_Menu_DayNight),
                        R.drawable.icon_sleep,
                        ToolbarMenu.MENU_DAY_NIGHT
                    )
                )
            }

            items.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Menu_Report),
                    R.drawable.ic_fake_news,
                    ToolbarMenu.MENU_REPORT
                )
            )

        }

        val popupMenu: ToolbarPopup = ToolbarPopup(
            activity,
            items,
            object : ToolbarPopup.OnItemClickListener {
                override fun onItemClick(menu: ToolbarMenu) {
                    // Activity 已关闭时不处理
                    if (activity == null || activity.isFinishing) {
                        return
                    }
                    // Any ToolbarMenu not listed falls into the empty else branch and does
                    // nothing.
                    when (menu) {
                        ToolbarMenu.MENU_BROWSER -> {
                            AnalyticsTracker.logEvent("Sum_NewsDetail_Menu_Browser_Click")
                            // Failures such as a malformed link or no app able to open it are
                            // caught and printed instead of propagating out of the click handler.
                            try {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(news.linkUrl))
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        ToolbarMenu.MENU_DAY_NIGHT -> {
                            if (!isDayNight) {
                                AnalyticsTracker.logEvent("Me_DarkMode_Open_Click", "From", "NewsDetails")
                            } else {
                                AnalyticsTracker.logEvent("Me_DarkMode_Close_Click", "From", "NewsDetails")
                            }

                            // For example, in day mode isDayNight is false, so the open event is
                            // logged and true is stored under DAY_NIGHT_MODE.
                            val value = !isDayNight

                            // set to default mmkv
                            try {
                                // A failed write is swallowed; the event below is still posted.
                                MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", value)
                            } catch (e: Exception) {
                                e.toString()
                            }


                            // sent event to other observers
                            try {
                                // Observers get the same new value as the stored one, keyed by the
                                // event class name. Nothing is posted when no bus is available,
                                // but the stored value still changes.
                                val event = DayNightEvent(!isDayNight, false)
                                val bus: EventBus? = EventBusHolder.get()
                                if (bus != null) {
                                    bus.channel(false).post(DayNightEvent::class.java.name, event)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        ToolbarMenu.MENU_REPORT -> {
                            // Reporting is left entirely to the caller's callback.
                            onClickLister()
                        }
                        ToolbarMenu.MENU_SHARE -> {

                            // The count is bumped and LikeShareView notified before the share
                            // screen opens, independent of what happens there.
                            news.shareCount = news.shareCount + 1
                            LikeShareView.notifyNewsChanged(news, false)

                            AnalyticsTracker.logEvent("Sum_NewsDetail_Menu_Share_Click")
                            AnalyticsTracker.logEvent(
                                "Share_Click",
                                "Loction",
                                "NewsDetails_Menu",
                                "NewsID",
                                news.newsId.toString(),
                                "KeyWord",
                                news.reportKeyword
                            )
                            openShareActivity(activity, news)
                        }
                        ToolbarMenu.MENU_BOOK_MARK -> {
                            // Bookmark handling is delegated to LikeShareView.
                            LikeShareView.handleBookmark(activity, news, false)
                        }
                        else ->{}
                    }}
            },
            true
        )
        // Shown before returning, so the caller receives a popup already on screen that it can
        // keep a reference to.
        popupMenu.showAsDropDownSafe(anchorView)

        return popupMenu
    }

}
