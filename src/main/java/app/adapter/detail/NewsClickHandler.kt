/*
 * Marks the news as read and rebinds the row so the title takes the read colour at once. It then
 * reports a DETAIL_CLICK_NEWS click carrying the news.
 */
package app.adapter.detail

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News

/**
 * 新闻点击处理器
 *
 * 标记为已读，刷新条目状态后分发 DETAIL_CLICK_NEWS 事件
 */
class NewsClickHandler(
    val news: News,
    val holder: NewsReadStateHolder,
    val showAsRead: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        news.isRead = 1
        holder.bindNews(news, showAsRead)
        holder.onClickLister(view, news, ClickEvent.DETAIL_CLICK_NEWS)
    }
}
