package app.adapter.detail


import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView

class LikeShareClickListener(private val holder: NewsLastParagraphViewHolder) :
    LikeShareView.OnLikeChangeListener {

    override fun onLikeChange(news: News) {
        // The like view is the source view, and DETAIL_VIEW_CHANGE_LIKE lets the shared handler
        // tell this event apart.
        holder.onClickListener.invoke(holder.binding.likeShareView, news, ClickEvent.DETAIL_VIEW_CHANGE_LIKE)
    }
}
