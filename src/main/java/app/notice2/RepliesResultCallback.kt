package app.notice2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Back from the replies of a comment opened from the notices list: when that comment is gone,
 * the messages about its story are taken off the list.
 */
class RepliesResultCallback(private val fragment: NoticeListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK && data.getBooleanExtra("result_key_is_empty", false)) {
            val newsId = data.getLongExtra("result_key_news_id", 0L)
            val adapter = fragment.adapter ?: return
            val rows = adapter.items.toMutableList()
            if (rows.removeAll(NoticeListFragment.NewsIdNoticeFilter(newsId))) {
                fragment.trimDividers(rows)
                adapter.submitList(rows)
                fragment.updateEmptyState()
            }
        }
    }
}
