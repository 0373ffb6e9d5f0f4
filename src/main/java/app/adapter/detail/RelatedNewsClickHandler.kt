/*
 * Logs a Related_News_Click analytics event, then passes the click and its news to the holder's
 * callback as CLICK_RELATE_NEWS.
 */
package app.adapter.detail

import android.view.View
import app.detail.cover.AnalyticsTracker
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * 相关新闻点击处理器
 */
class RelatedNewsClickHandler(
    val holder: ImageItemViewHolder,
    val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        AnalyticsTracker.logEvent("Related_News_Click")
        holder.onClickLister(view, this.news, ClickEvent.CLICK_RELATE_NEWS)
    }
}
