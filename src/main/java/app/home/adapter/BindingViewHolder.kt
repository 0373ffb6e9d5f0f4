package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.MediaAdapter
import yh.FollowMediaBinding
import app.ui.click.ClickEvent

/**
 * Holds the followed-sources row; the feed adapter creates its mediaAdapter on first bind.
 */
class BindingViewHolder(
    val binding: FollowMediaBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var mediaAdapter: MediaAdapter? = null
}
