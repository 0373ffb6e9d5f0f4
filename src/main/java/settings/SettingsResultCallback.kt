package settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notice2.NoticeListFragment
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.model.NoticeModel

/**
 * Back from the system's notification settings opened by the notices list's card: once
 * notifications are allowed, the card asking for them is taken off the list.
 */
class SettingsResultCallback(private val fragment: NoticeListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (!NotificationUtils.areNotificationsEnabled()) {
            return
        }
        val adapter = fragment.adapter ?: return
        val rows = adapter.items.filterNot { it is NoticeModel.RecommendNewsNotice }
        if (rows.size != adapter.items.size) {
            adapter.submitList(rows)
            fragment.updateEmptyState()
        }
    }
}
