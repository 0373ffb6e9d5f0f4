/*
 * Keeps a resident refresh notification alive through a job service. scheduleResidentJob first
 * checks the MMKV switch, notification permission and the isForeground flag, and only then
 * schedules the job. When the system creates the service, onCreate promotes it to foreground with
 * the click-refresh notification, and onStartJob sends one refresh broadcast after three seconds.
 * The two companion flags are process-wide state shared by scheduling, job start and onDestroy,
 * which resets both.
 */
package com.talvodex.android.newstoday.service

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import com.talvodex.android.newstoday.NewsApplication
import com.tencent.mmkv.MMKV
import app.notification.NotificationHelper
import app.push.receiver.ResidentRefreshReceiver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.detail.cover.AppDispatchers

class JobSchedulerLiveService : JobService() {

    companion object {
        /**
         * Set in onCreate before startForeground and cleared if that throws or in onDestroy;
         * scheduleResidentJob returns early while it is true.
         */
        var isForeground = false
        // Set when the delayed broadcast is started; cleared in onDestroy.
        var delayedSendPending = false

        fun scheduleResidentJob(context: Context) {
            val openResident = try {
                // A missing key reads as true, so resident mode is on unless false was stored; any
                // MMKV exception is treated as off.
                MMKV.defaultMMKV().decodeBool("key_is_open_resident", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!openResident) return

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Scheduling is skipped when the app's notifications are disabled or the service is
            // already in foreground.
            if (!nm.areNotificationsEnabled() || isForeground) {
                return
            }

            try {
                val jobScheduler =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // A fixed job id, so scheduling again replaces the pending job with that id rather
                // than adding another; any failure while building or scheduling is caught and only
                // printed.
                val jobInfo = JobInfo.Builder(
                    1688,
                    ComponentName(context, JobSchedulerLiveService::class.java)
                ).build()

                jobScheduler.schedule(jobInfo)
            } catch (e: Throwable) {
                e.toString()
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        isForeground = true
        try {
            // Below API 33 the two-argument startForeground is used; from 33 the location service
            // type is passed too.
            if (Build.VERSION.SDK_INT < 33) {
                startForeground(10001, NotificationHelper.buildClickRefreshNotification(this))
            } else {
                startForeground(
                    10001,
                    NotificationHelper.buildClickRefreshNotification(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )            }
        }catch (e: Throwable) {
            e.printStackTrace()
            // Resetting the flag lets a later scheduleResidentJob try again.
            isForeground = false
            e.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isForeground = false
        // Clearing lets the next onStartJob, in a new service instance, send the broadcast again.
        delayedSendPending = false
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Same id as startForeground, so this removes the resident notification.
        nm.cancel(10001)
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        // The flag is checked and set inside the coroutine, so a second start finds it true and
        // sends nothing until onDestroy clears it.
        AppDispatchers.appScope.launch {
            // Only the first start sends the broadcast, 3 seconds later.
            if (!delayedSendPending) {
                delayedSendPending = true
                delay(3000L)
                // setPackage limits delivery to this app's own receivers; the value 2 is passed to
                // buildRefreshIntent unchanged.
                NewsApplication.getAppContext().sendBroadcast(ResidentRefreshReceiver.buildRefreshIntent(2).setPackage(NewsApplication.getAppContext().packageName))
            }
        }
        // Returning true tells the system the job's work continues after this method returns.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Returning false asks the system not to reschedule the job when it is stopped.
        return false
    }
}
