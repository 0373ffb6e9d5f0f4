/*
 * Handles the two buttons of a news push. Every broadcast that carries a notification id first
 * cancels that notification, whatever its action. Then "replace" sends the next push on the
 * app-wide scope, and "not interested" posts NoInterestedEvent for the push's news.
 */
package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import app.notification.PushIntentFactory.ACTION_NOT_INTERESTED
import app.notification.PushIntentFactory.ACTION_REPLACE
import app.notification.PushIntentFactory.KEY_NEWS_ID
import app.notification.PushIntentFactory.KEY_NOTIFY_ID
import app.notification.PushIntentFactory.KEY_PUSH_GROUP
import eventbus.postEvent
import kotlinx.coroutines.launch

/** The buttons of a news push (see PushIntentFactory.replaceIntent / notInterestedIntent). */
class PushButtonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A broadcast with no action, or with -1 in place of a notification id, is dropped before
        // anything is cancelled.
        val action = intent?.action ?: return
        val id = intent.getIntExtra(KEY_NOTIFY_ID, -1)
        if (id == -1) return
        // The id goes back to its group's pool.
        NotificationHelper.cancelAndRecord(id, intent.getIntExtra(KEY_PUSH_GROUP, -1))
        when (action) {
            // sendPush is launched on the app-wide scope, so onReceive itself returns at once.
            ACTION_REPLACE -> AppDispatchers.appScope.launch {
                PushNotifyTask.instance.sendPush()
            }
            ACTION_NOT_INTERESTED -> {
                // A missing news id reads as -1: no event is posted, though the notification is
                // already gone.
                val newsId = intent.getLongExtra(KEY_NEWS_ID, -1L)
                if (newsId != -1L) postEvent(NoInterestedEvent(newsId))
            }
        }
    }
}
