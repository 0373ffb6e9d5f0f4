/*
 * Forwards the click to the holder's callback as MORE without marking the notice read.
 */
package app.notice.holder

import android.view.View
import app.city.NoticeAdapter
import com.talvodex.android.newstoday.model.Notice

class MoreClickListener( private val holder: NoticeHolder, private val notice: Notice) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, notice, NoticeAdapter.ClickType.MORE)
    }

}
