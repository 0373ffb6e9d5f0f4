/*
 * WorkManager job that hands PushNotifyTask's background task to the app-wide coroutine scope.
 */
package com.talvodex.android.newstoday.core.push.task

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.launch

import app.detail.cover.AppDispatchers

class BackgroundWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppDispatchers.appScope.launch {
            PushNotifyTask.instance.runBackgroundTask()
        }
        // Success is returned at once, independent of how runBackgroundTask ends.
        return Result.Success()
    }
}
