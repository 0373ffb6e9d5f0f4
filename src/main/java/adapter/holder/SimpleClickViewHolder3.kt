/*
 * Holds a simple item binding plus the callback that the election and service-more click handlers
 * call.
 */
package adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSimpleBinding
import app.ui.click.ClickEvent

class SimpleClickViewHolder3(
    val binding: ItemSimpleBinding,
    val onClickListener: (android.view.View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
