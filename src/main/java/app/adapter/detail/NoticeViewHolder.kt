/*
 * Shows the prompt asking for notification permission and logs analytics tagged with the from
 * location: a show event when the holder is created and a click event on each tap.
 */
package app.adapter.detail

import android.view.View
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import androidx.recyclerview.widget.RecyclerView
import yh.NewsNoticeBinding

class NoticeViewHolder(
    val binding: NewsNoticeBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val from: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Logged in init, so the show event fires once per holder, not once per bind.
     */
    init {
        AnalyticsTracker.logEvent("AllowNotice_Permission_Show", "location", from)
    }

    internal fun bindNoticeButtons() {
        binding.actionOpen.setDebouncedClickListener {
            onClickLister.invoke(
                it, "noticeHide", ClickEvent.CLICK_NOTICE_OPEN
            )
            AnalyticsTracker.logEvent("AllowNotice_Permission_Click", "location", from)
        }
        // Tapping the root does the same as the open button; both send "noticeHide" with
        // CLICK_NOTICE_OPEN.
        binding.root.setDebouncedClickListener {
            onClickLister.invoke(
                it, "noticeHide", ClickEvent.CLICK_NOTICE_OPEN
            )
            AnalyticsTracker.logEvent("AllowNotice_Permission_Click", "location", from)
        }
    }
}
