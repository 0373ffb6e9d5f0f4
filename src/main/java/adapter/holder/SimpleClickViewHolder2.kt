/*
 * Wraps a simple item binding's root as a RecyclerView row and keeps a private click callback.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.SimpleItemBinding

class SimpleClickViewHolder2(binding: SimpleItemBinding, private val onClickListener: (View, Any, ClickEvent) -> Unit) :
    RecyclerView.ViewHolder(binding.root)
