/*
 * Holds a news row's binding, the adapter's click callback and the screen width, which is read
 * once when the holder is created.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNewsBinding
import app.detail.cover.getScreenSize
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication

class NewsViewHolder(
    val binding: ItemNewsBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val screenWidth: Int
            = NewsApplication.INSTANCE.getScreenSize().x
}
