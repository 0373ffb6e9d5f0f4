/*
 * A click function object that forwards the clicked view and the stored url to the holder's
 * callback as DETAIL_CLICK_ORIGIN_LINK.
 */
package app.adapter.detail

import android.view.View
import app.ui.click.ClickEvent

class OriginLinkClickListener2(
    private val holder: MoreContentViewHolder,
    private val url: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        holder.onClickLister.invoke(
            v, url, ClickEvent.DETAIL_CLICK_ORIGIN_LINK
        )
    }
}
