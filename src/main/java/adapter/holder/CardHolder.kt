/*
 * Holds a card row's binding together with the click callback that listeners such as
 * UserSubjectClickListener call back through.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.ItemCardBinding

class CardHolder(
    val binding: ItemCardBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
): RecyclerView.ViewHolder(binding.root)
