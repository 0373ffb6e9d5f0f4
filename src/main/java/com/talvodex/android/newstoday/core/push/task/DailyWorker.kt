/*
 * WorkManager job whose only effect is setting the shared initialized flag from an app-scope
 * coroutine, then reporting success at once.
 */
package com.talvodex.android.newstoday.core.push.task

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.launch

import app.detail.cover.AppDispatchers

class DailyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppDispatchers.appScope.launch {
            if (!initialized) {
                initialized = true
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
