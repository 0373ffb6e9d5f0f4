package ih

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.ui.click.ClickEvent
import yh.LocalHeaderBinding

/**
 * The services row at the top of the Local tab: a horizontal list of the local services, offers,
 * the election menu and the weather (the adapter fills it). A tap on an entry goes to
 * onClickListener with the entry's event.
 */
class LocalHeaderViewHolder(
    val binding: LocalHeaderBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** 4dp on each side of every entry. */
    val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = 4.dpToPx().toInt()
            outRect.set(space, 0, space, 0)
        }
    }

    val adapter: LocalServiceAdapter? = LocalServiceAdapter(onClickListener)
}
