/*
 * Holds a LocationBinding and a click callback that takes the view, any payload and a ClickEvent.
 * It does no binding itself.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import yh.LocationBinding

class SimpleClickViewHolder(
        val binding: LocationBinding,
        val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {    }
