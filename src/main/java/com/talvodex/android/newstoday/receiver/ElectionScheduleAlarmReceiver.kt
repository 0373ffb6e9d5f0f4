/*
 * Handles an election schedule alarm broadcast in a coroutine on the app-wide scope, so onReceive
 * returns at once. It reads the schedule id from the intent and loads that row on the IO
 * dispatcher. It then caches the row and passes its startTime to delayUntil, also on IO. Every
 * path ends with ElectionScheduleManager.release().
 */
package com.talvodex.android.newstoday.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import election.ElectionScheduleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.detail.cover.AppDispatchers

class ElectionScheduleAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppDispatchers.appScope.launch {
            val id = intent.getIntExtra("ex_election_schedule_id", -1)
            // A missing extra yields -1, so the manager is released without any database lookup.
            if (id == -1) {
                ElectionScheduleManager.release()
                return@launch
            }
            withContext(Dispatchers.IO) {
                ElectionScheduleManager.database().electionScheduleDao().getById(id)
            }?.run {
                ElectionScheduleManager.cacheSchedule(this)
                withContext(Dispatchers.IO) {
                    ElectionScheduleManager.delayUntil(this@run.startTime)
                }
            }
            // Also reached when no row matches the id.
            ElectionScheduleManager.release()
        }
    }
}
