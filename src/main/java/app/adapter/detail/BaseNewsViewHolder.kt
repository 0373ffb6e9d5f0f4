/*
 * Holds the views of one related-news row and the two callbacks, for image-load failures and for
 * clicks, that the adapter hands to it.
 */
package app.adapter.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.RelatedNewsBinding

class BaseNewsViewHolder constructor(
    val context: FragmentActivity,
    val binding: RelatedNewsBinding,
    val onFailLoadImage: (View, Any?, ClickEvent) -> Unit,
    val onClickLister: (View, Any?, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
