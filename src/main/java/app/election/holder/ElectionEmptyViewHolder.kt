/*
 * Wraps an empty-state layout's root for RecyclerView and binds no data.
 */
package app.election.holder

import androidx.recyclerview.widget.RecyclerView
import yh.ElectionEmptyBinding

class ElectionEmptyViewHolder(binding: ElectionEmptyBinding): RecyclerView.ViewHolder(binding.root)
