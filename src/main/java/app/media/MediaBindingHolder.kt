package app.media

import androidx.recyclerview.widget.RecyclerView
import databinding.MediaItemBinding

/**
 * Keeps the generated binding so adapters reach item views directly.
 */
class MediaBindingHolder(val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)
