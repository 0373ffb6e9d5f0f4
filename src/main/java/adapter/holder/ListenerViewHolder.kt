/*
 * Holds an item binding and a shared callback that TagClickHandler invokes with the tag string.
 */
package adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemListenerBinding
import app.ui.click.ClickEvent

class ListenerViewHolder(
    val binding: ItemListenerBinding,
    val onClickLister: (android.view.View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
