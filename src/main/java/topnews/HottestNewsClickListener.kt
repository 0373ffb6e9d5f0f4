package topnews

import android.view.View
import app.news.holder.TopNewsHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a hottest-news row (TopNewsHolder): CLICK_NEW_LIST_ITEM with its news.
 */
class HottestNewsClickListener(
    private val news: News,
    private val holder: TopNewsHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
