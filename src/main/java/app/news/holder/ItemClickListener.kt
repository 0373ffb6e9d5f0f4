package app.news.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a ranked hot-news row (RankedNewsHolder): its news goes to the list callback as
 * CLICK_NEW_LIST_ITEM (kind 1, the row).
 */
class ItemClickListener(
    private val news: News,
    private val holder: RankedNewsHolder,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
