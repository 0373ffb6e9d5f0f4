/*
 * Holds an item binding and a click callback for one RecyclerView row; the class adds no binding
 * logic of its own.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.ClickItemBinding

class ClickableViewHolder(val binding: ClickItemBinding, val onClickListener: (View, Any, ClickEvent) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
}
