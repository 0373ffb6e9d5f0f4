/*
 * View holder for one notice row. It keeps the adapter's click callback, which the click listener
 * classes call with a ClickType. It also holds a Glide request manager and a database handle, both
 * built from the application instance. markRead changes the notice in memory and the row
 * background on the calling thread, then writes the read flag in the background.
 */
package app.notice.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.NoticeAdapter
import app.detail.cover.AppDispatchers
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.Notice
import databinding.NoticeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeHolder(
    val context: Context,
    val binding: NoticeBinding, onClickLister: (View, Notice, NoticeAdapter.ClickType) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    internal val onClickListener: (View, Notice, NoticeAdapter.ClickType) -> Unit = onClickLister

    /**
     * Glide is bound to the application, so its requests are not tied to an activity lifecycle.
     */
    val noticeRepository: RequestManager = Glide.with(NewsApplication.INSTANCE)
    val db = NewsDb.getInstance(NewsApplication.INSTANCE)

    internal fun markRead(notice: Notice) {
        if (notice.alreadyRead()) { // 已经读了重复点击的不再触发重复请求
            return
        }
        // Set in memory first, so a second click returns early before the database write finishes.
        notice.markRead()
        // 设置已读状态
        binding.container.setBackgroundColor(Color.TRANSPARENT)
        // The database write runs off the main thread.
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            // Each call creates a new scope that nothing cancels, so the write continues after the
            // row is recycled.
            db.noticeDao().markNoticeRead(notice.id)
        }
    }
}
