/*
 * Holds a media row's binding and the click callback its listeners invoke, plus an image
 * RequestManager for the application context, obtained once per holder.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMediaBinding
import app.init.ImageLoader
import com.bumptech.glide.RequestManager
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication

class MediaViewHolder(
    val binding: ItemMediaBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val repository: RequestManager = ImageLoader.with(NewsApplication.INSTANCE)
}
