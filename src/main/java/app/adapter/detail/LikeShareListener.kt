/*
 * Passes each like change to the holder's click callback with the likeShare view, the news and
 * DETAIL_VIEW_CHANGE_LIKE.
 */
package app.adapter.detail

import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView

class LikeShareListener(val holder: NewsDetailViewHolder): LikeShareView.OnLikeChangeListener {
    override fun onLikeChanged(news: News) {
        holder.onClickLister.invoke(holder.binding.likeShare, news, ClickEvent.DETAIL_VIEW_CHANGE_LIKE)
    }

}
