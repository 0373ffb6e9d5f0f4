/*
 * Holder that only wraps the placeholder layout root and binds no data.
 */
package app.notice.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.PlaceholderBinding

class PlaceholderHolder(binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
