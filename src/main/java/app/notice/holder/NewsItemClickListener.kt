package app.notice.holder

import android.view.View
import app.city.NoticeAdapter
import com.talvodex.android.newstoday.model.Notice

/**
 * Marks the notice read, then forwards the click as COVER (the story it is about).
 */
class NewsItemClickListener(private val holder: NoticeHolder, private val notice: Notice) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.markRead(notice)
        holder.onClickListener(view, notice, NoticeAdapter.ClickType.COVER)
    }

}
