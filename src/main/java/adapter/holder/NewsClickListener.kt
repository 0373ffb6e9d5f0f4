package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a news row (NewsViewHolder2): the row's news goes to the list callback as
 * CLICK_NEW_LIST_ITEM.
 */
class NewsClickListener(
    private val news: News,
    private val holder: NewsViewHolder2
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
