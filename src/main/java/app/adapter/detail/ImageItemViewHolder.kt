package app.adapter.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import databinding.ItemRelateNewsBinding

/**
 * 相关新闻 ViewHolder
 */
class ImageItemViewHolder(
    context: FragmentActivity,
    val binding: ItemRelateNewsBinding,
    val onFailLoadImage: (View, Any?, ClickEvent) -> Unit,
    val onClickLister: (View, Any?, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
