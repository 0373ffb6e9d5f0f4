/*
 * Click action tied to one News. It reports the clicked view to the NewsItemViewHolder's
 * onClickLister with CLICK_NEW_LIST_COMMENT, and bindFooter passes it to interactionBar.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

class CommentClickAction(
        private val holder: NewsItemViewHolder,
        private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, news, ClickEvent.CLICK_NEW_LIST_COMMENT)
    }

}
