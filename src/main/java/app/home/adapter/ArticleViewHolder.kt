/*
 * Holds an article row's binding and click callback, plus an image RequestManager for the
 * application context and the screen width, both fetched once when the holder is created.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemArticleBinding
import app.detail.cover.getScreenSize
import app.init.ImageLoader
import com.bumptech.glide.RequestManager
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication

class ArticleViewHolder(
    val binding: ItemArticleBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val repository: RequestManager = ImageLoader.with(NewsApplication.INSTANCE)
    val screenWidth: Int = NewsApplication.INSTANCE.getScreenSize().x
}
