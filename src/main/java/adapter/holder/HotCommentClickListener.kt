package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a hot-comment news row opens its news: CLICK_NEW_LIST_ITEM with the row's news.
 */
class HotCommentClickListener(
    private val news: News,
    private val holder: HotCommentViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
