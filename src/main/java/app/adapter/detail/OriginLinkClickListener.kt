/*
 * Forwards a tap on the original-source link to the holder's click callback, together with the
 * link string and an origin-link event.
 */
package app.adapter.detail


import android.view.View
import app.ui.click.ClickEvent

class OriginLinkClickListener(
    private val holder: NewsLastParagraphViewHolder,
    private val link: String
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, link, ClickEvent.DETAIL_CLICK_ORIGIN_LINK)
    }

}
