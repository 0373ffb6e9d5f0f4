/*
 * Handles the result of a notification permission request made from
 * NoticePermissionDialogFragment. When everything is granted, it creates the channels, posts
 * AllPermissionOpenEvent if auto-start is also enabled, starts the notification service, logs
 * analytics with the owner's location and dismisses the owner. Any denial just dismisses the
 * owner.
 */
package ui.dialog

import app.detail.cover.AnalyticsTracker
import app.detail.cover.isAutoStartEnabled
import app.notification.NotificationHelper
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.AllPermissionOpenEvent
import com.talvodex.android.newstoday.service.NotificationService
import eventbus.EventBus
import eventbus.EventBusHolder
import app.permission.PermissionCallback

class NotificationPermissionCallback(
    private val owner: NoticePermissionDialogFragment
) : PermissionCallback {

    override fun onPermissionGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant does nothing, so the dialog stays open.
        if (allGranted) {
            NotificationHelper.createNotificationChannels(NewsApplication.getAppContext())
            if (NewsApplication.getAppContext().isAutoStartEnabled()) {
                val event = AllPermissionOpenEvent()
                // When the holder has no bus, the event is skipped and the rest of the grant
                // handling still runs.
                val eventBus = EventBusHolder.get() as EventBus?
                if (eventBus != null) {
                    val name = AllPermissionOpenEvent::class.java.name
                    eventBus.channel(false).post(name, event)
                }
            }
            NotificationService.start(NewsApplication.getAppContext())

            AnalyticsTracker.logEvent(
                "AllowNotice_Permission_Opened", "location", owner.location
            )

            owner.dismiss()
        }
    }

    override fun onPermissionDenied(permissions: List<String>, neverAskAgain: Boolean) {
        owner.dismiss()
    }
}
