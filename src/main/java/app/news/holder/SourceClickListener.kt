package app.news.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on the source icon of a ranked hot-news row: the news goes to the list callback as
 * CLICK_MEDIA (its source's page opens).
 */
class SourceClickListener(
    private val holder: RankedNewsHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_MEDIA)
    }
}
