package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import yh.LableBinding

/**
 * The label row of For You; the adapter fills binding.tags with a LableAdapter that reports taps
 * through onClickListener.
 */
class LableViewHolder(
    val binding: LableBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
