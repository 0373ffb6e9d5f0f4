/*
 * Draws one media tag chip. Its style depends on whether its position is the selected one, and it
 * shows either a media header's icon and name or the app logo with the top-news label.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.MediaDetailModel
import databinding.MediaTagItemBinding
import app.init.ImageLoader

class MediaTagViewHolder(val binding: MediaTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: MediaDetailModel?, position: Int, selectTagIndex: Int, onClickListener: (View, Any?, Int) -> Unit) {
        // Both branches reset the background and text color, since a recycled chip may carry the
        // other state.
        if (position == selectTagIndex) {
            binding.root.setBackgroundResource(R.drawable.bg_tag_black_selected)
            binding.mediaName.setTextColor(binding.mediaName.context.getColor(R.color.weather_txt))
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_tag_c3_stroke)
            binding.mediaName.setTextColor(binding.mediaName.context.getColor(R.color.t1))
        }
        // Only a MediaHeaderItem has a media to show; any other model, null included, gets the
        // logo and the App_Top_News text.
        if (model is MediaDetailModel.MediaHeaderItem) {
            binding.mediaIcon.let { img ->
                ImageLoader.with(NewsApplication.INSTANCE).load(model.newsMedia.iconUrl)
                    .placeholder(R.drawable.small_news_loading).into(img)
            }
            binding.mediaName.text = model.newsMedia.mediaName
        } else {
            binding.mediaIcon.setImageResource(R.drawable.ic_logo)
            binding.mediaName.text = binding.root.context.getString(R.string.App_Top_News)
        }
        // The listener captures the model and position passed to this bind, not the holder's
        // current adapter position.
        binding.root.setOnClickListener { onClickListener(it, model, position) }
    }
}
