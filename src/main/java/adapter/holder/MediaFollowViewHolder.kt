/*
 * Binds a media row's follow button from the media's follow flag and keeps the bound media so a
 * click action can read it later.
 */
package adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsMedia
import databinding.MediaItemBinding
import com.bumptech.glide.Glide

class MediaFollowViewHolder(
    val context: Context,
    val binding: MediaItemBinding,
    val onClickListener: (View, NewsMedia, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * MediaItemClickAction reads this at click time; it is null until bindMedia runs.
     */
    var media: NewsMedia? = null
    val imageLoader = Glide.with(NewsApplication.INSTANCE)

    fun bindMedia(it: NewsMedia) {
        media = it
        // follow 1 selects the button and shows the following label; any other value shows the
        // follow label.
        binding.followButton.isSelected = it.follow == 1
        if (binding.followButton.isSelected) {
            binding.followButton.text = context.getString(R.string.App_Following)
        } else {
            binding.followButton.text = context.getString(R.string.App_Common_Follow)
        }
    }
}
