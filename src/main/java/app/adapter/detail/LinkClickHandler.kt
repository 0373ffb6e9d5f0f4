/*
 * Wraps one link so that a view click reports it to the holder's click callback as an origin-link
 * click.
 */
package app.adapter.detail

import android.view.View
import app.ui.click.ClickEvent

// 定义点击事件的处理函数
class LinkClickHandler(val viewHolder: NewsDetailViewHolder, val link: String) : (View) -> Unit {
    override fun invoke(v: View) {
        viewHolder.onClickLister(v, link, ClickEvent.DETAIL_CLICK_ORIGIN_LINK)
    }
}
