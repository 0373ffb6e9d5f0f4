/*
 * Wraps a followed-category view binding as a RecyclerView item holder.
 */
package app.media

import androidx.recyclerview.widget.RecyclerView
import databinding.FollowedCategoryBinding

class MediaBindingHolder(val binding: FollowedCategoryBinding) : RecyclerView.ViewHolder(binding.root)
