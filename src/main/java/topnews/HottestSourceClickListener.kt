package topnews

import android.view.View
import app.news.holder.TopNewsHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on the source icon of a hottest-news row: CLICK_MEDIA with its news (kind 1, the icon).
 */
class HottestSourceClickListener(
    private val holder: TopNewsHolder,
    private val news: News,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_MEDIA)
    }
}
