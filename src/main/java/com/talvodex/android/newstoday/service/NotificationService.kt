package com.talvodex.android.newstoday.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationHelper
import app.push.receiver.ResidentRefreshReceiver
import com.tencent.mmkv.MMKV

/**
 * Foreground service that holds the resident notification (10001). Each start refreshes it through
 * ResidentRefreshReceiver's broadcast, which posts the news or weather content over the
 * tap-to-refresh notification shown first.
 */
class NotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        try {
            startForeground(10001, NotificationHelper.buildClickRefreshNotification(this))
            isRunning = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sendBroadcast(ResidentRefreshReceiver.buildRefreshIntent(0).setPackage(packageName))
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    companion object {
        @Volatile
        var isRunning = false

        /**
         * Starts the service when the resident notification is on (MMKV "key_is_open_resident",
         * on by default) and notifications are allowed; a running service refreshes.
         */
        @JvmStatic
        fun start(context: Context) {
            val open = try {
                MMKV.defaultMMKV().decodeBool("key_is_open_resident", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!open || !NotificationManagerCompat.from(context).areNotificationsEnabled()) return
            val intent = Intent(context, NotificationService::class.java)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /** Refreshes the resident notification of a running service (e.g. after a language change). */
        @JvmStatic
        fun update(context: Context) {
            if (isRunning) start(context)
        }

        /** Stops the service and starts it again (e.g. after the country changed). */
        @JvmStatic
        fun restart(context: Context) {
            context.stopService(Intent(context, NotificationService::class.java))
            start(context)
        }
    }
}
