/*
 * Holds a text row's binding and the callback that TextClickAction calls with the clicked view and
 * its text.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.TextClickBinding

class TextClickViewHolder(
    val binding: TextClickBinding,
    val onClickListener: (View, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
