/*
 * Binds a followed-media list item, showing whether the reader follows a NewsMedia through the
 * follow label's selected state and its text. The click callback passed in is kept on the holder,
 * but bindData attaches no listener itself.
 */
package app.media

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsMedia
import databinding.FollowedMediaBinding

class MediaFollowHolder(val context: Context, val binding: FollowedMediaBinding,
                        val onClickListener: (View, NewsMedia, ClickEvent) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    val imageLoader = Glide.with(NewsApplication.INSTANCE)

    companion object {
        const val TYPE_MEDIA = 0
    }

    fun bindData(media: NewsMedia) {
        // Only a follow value of exactly 1 counts as following; 0 or any other number shows the
        // Follow label.
        val isFollowing = media.follow == 1
        binding.tvFollow.isSelected = isFollowing
        binding.tvFollow.text =
            if (isFollowing) {
                context.getString(R.string.App_Following)
            } else {
                context.getString(R.string.App_Common_Follow)
            }
    }
}
