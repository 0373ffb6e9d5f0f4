package viewholder

import androidx.recyclerview.widget.RecyclerView
import databinding.ViewHolderBinding

/** A row that only shows its layout, such as the separator line of a news list. */
class SimpleNewsViewHolder(val binding: ViewHolderBinding) : RecyclerView.ViewHolder(binding.root)
