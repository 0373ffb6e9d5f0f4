/*
 * Turns a view click into a call to the owning TopicViewHolder's onClickLister, passing the stored
 * page label and the detail-click tag.
 */
package app.city

import android.view.View
import app.ui.click.ClickEvent

/**
 * 详情点击回调：把被点击的 View 和标识转发给 ViewHolder 的点击监听。
 */
class DetailClickHandler(
    private val owner: TopicsAdapter.TopicViewHolder,
    private val fromPage: String,
) : (View) -> Unit {
    override fun invoke(v: View) =
        owner.onClickLister(v, fromPage, ClickEvent.DETAIL_CLICK_TAG)
}
