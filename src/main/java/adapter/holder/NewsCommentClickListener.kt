package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on the hot comment under a news row: CLICK_NEW_HOT_COMMENT with the row's news.
 */
class NewsCommentClickListener(
    private val holder: HotCommentViewHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, news, ClickEvent.CLICK_NEW_HOT_COMMENT)
    }
}
