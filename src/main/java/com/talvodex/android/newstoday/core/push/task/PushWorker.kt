/*
 * WorkManager job that may send a push through PushNotifyTask from an app-scope coroutine and
 * always reports success at once. Its first run in a process only sets the companion's initialized
 * flag. Later runs send only if notifications are enabled, ForceUpdateHelper.tryLaunchUpdate
 * returns false, AppConfig is not initialized, the app is in the foreground and isRepeatWithin10s
 * returns false.
 */
package com.talvodex.android.newstoday.core.push.task

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.launch

import app.detail.cover.AppDispatchers
import app.detail.cover.isRepeatWithin10s

import app.forceupdate.ForceUpdateHelper

import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication

class PushWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppDispatchers.appScope.launch {
            // The flag lives in the companion, so only the first doWork after process start is
            // skipped.
            if (!initialized) {
                initialized = true
            } else {
                val task = PushNotifyTask.instance
                if (NotificationUtils.areNotificationsEnabled()) {
                    if (!ForceUpdateHelper.tryLaunchUpdate(NewsApplication.INSTANCE)) {
                        if (!AppConfig.initialized && NewsApplication.isInForeground) {
                            // When this returns true, the call is repeated and nothing is sent.
                            if (isRepeatWithin10s()) {
                                isRepeatWithin10s()
                            } else {
                                // NotificationUtils.areNotificationsEnabled() is checked a second time right before sendPush.
                                if (NotificationUtils.areNotificationsEnabled())
                                    task.sendPush()
                            }
                        }
                    }
                }
            }
        }
        return Result.Success()
    }

    companion object {
        /**
         * 是否初始化
         */
        @JvmField
        var initialized = false
    }
}
