package app.detail.cover

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Creates notification channels (Android 8 and later). */
object NotificationChannelUtils {

    /** Creates the channel, or updates its name when it exists; the system keeps its importance. */
    @JvmStatic
    fun createChannel(context: Context, channelId: String, name: String, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(channelId, name, importance))
    }
}
