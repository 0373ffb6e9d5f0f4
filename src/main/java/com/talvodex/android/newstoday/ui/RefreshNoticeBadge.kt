package com.talvodex.android.newstoday.ui

import app.ui.callbacks.NoticeRemindCoroutine

/**
 * A new notice was stored: the unread-notice count is asked from the server again; the main
 * screen's view model then posts it and the notice tab's badge follows.
 */
class RefreshNoticeBadge(private val activity: MainActivity) {
    suspend fun run() {
        NoticeRemindCoroutine(activity.newsViewModel()).run()
    }
}
