package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notice2.NoticeListFragment

/**
 * Back from a comment list opened from the notices list (kind [kind]): when that story has no
 * comments left, its messages are taken off the list.
 */
class CommentsResultCallback(
    private val fragment: NoticeListFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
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
