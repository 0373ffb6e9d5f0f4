package topnews

import android.view.View
import app.news.holder.NewsTitleHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a ranked title of the search page's top news (NewsTitleHolder): CLICK_NEW_LIST_ITEM
 * with its news.
 */
class SearchNewsClickListener(
    private val news: News,
    private val holder: NewsTitleHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
