/*
 * Marks the notice read through the holder, then forwards the click as CONTENT to the adapter's
 * callback.
 */
package app.notice.holder

import android.view.View
import app.city.NoticeAdapter
import com.talvodex.android.newstoday.model.Notice

class NoticeItemClickListener(private val holder: NoticeHolder, private val notice: Notice) :
    (View) -> Unit {
    override fun invoke(view: View) {
        holder.markRead(notice)
        holder.onClickListener(view, notice, NoticeAdapter.ClickType.CONTENT)
    }

}
