package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * A tap on a reader's post row (NewsItemViewHolder) at position: the post goes to the list
 * callback as CLICK_NEW_LIST_ITEM.
 */
class PostClickListener(
    private val trackShow: Boolean,
    private val news: News,
    private val holder: NewsItemViewHolder,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_ITEM)
    }
}
