package app.notice.holder

import android.view.View
import app.city.AuthRepository
import com.talvodex.android.newstoday.model.Notice

/**
 * Marks the notice read, then forwards the click as NEWS.
 */
class NewsItemClickListener(private val holder: NoticeHolder, private val notice: Notice) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.markRead(notice)
        holder.onClickListener(view, notice, AuthRepository.ClickType.NEWS)
    }

}
