/*
 * Forwards a like change to the holder's click callback, passing the like/share view, the changed
 * news and a change-like event.
 */
package app.adapter.detail


import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView

class LikeShareClickListener(private val holder: NewsDetailViewHolder) :
    LikeShareView.OnLikeChangeListener {

    override fun onLikeChanged(news: News) {
        holder.onClickLister.invoke(holder.binding.likeShare, news, ClickEvent.DETAIL_VIEW_CHANGE_LIKE)
    }
}
