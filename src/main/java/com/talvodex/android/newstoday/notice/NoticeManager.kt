package com.talvodex.android.newstoday.notice

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.model.NewsModel

/**
 * The "turn on notifications" row of a feed. A tap opens the app's notification settings; when the
 * page resumes with notifications on, the row leaves the list and [callback] reloads the feed.
 * [key] names the feed in the analytics events.
 */
class NoticeManager<T : Any>(
    private val fragment: Fragment,
    private val adapter: ListAdapter<T, *>,
    private val key: String,
    private val callback: () -> Unit,
) {
    private var openedSettings = false

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (openedSettings) {
                    openedSettings = false
                    if (NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) {
                        AnalyticsTracker.logEvent("AllowNotice_Permission_Success", "location", key)
                        dismiss()
                        callback()
                    }
                }
            }
        })
    }

    /** The notice row was tapped: opens the notification settings of the app. */
    fun onNoticeClick() {
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openedSettings = true
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            openedSettings = false
            e.printStackTrace()
        }
    }

    /** Takes the notice row out of the list. */
    fun dismiss() {
        val rows = adapter.currentList
        if (rows.any { it is NewsModel.HintNoticeItem }) {
            adapter.submitList(rows.filterNot { it is NewsModel.HintNoticeItem })
        }
    }

    /** Loads the feed again (the retry of a failed page). */
    fun loadMore() {
        callback()
    }
}
