package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.SimpleClickBinding

/**
 * Holds only the binding and click callback; it binds nothing itself.
 */
class SimpleClickViewHolder(
        val binding: SimpleClickBinding,
        val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {    }
