/*
 * Callers fill the public items list directly; the adapter never notifies by itself. Each holder
 * is created with a callback that turns the holder's integer kind into a ClickEvent. Row and
 * follow-button taps are wired once at creation through actions built on the holder. Each bind
 * sets the name and icon, then calls bindMedia.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.MediaClickAction
import adapter.holder.MediaFollowViewHolder
import adapter.holder.MediaItemClickAction
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsMedia
import databinding.MediaItemBinding

/**
 * Sources recommended on the empty Following page: icon, name and follow button. A row tap
 * reaches onClick as CLICK_MEDIA, its follow button as CLICK_FOLLOW, with the source.
 */
class RecommendMediaAdapter(
    private val onClick: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<MediaFollowViewHolder>() {

    /**
     * After changing this list, the caller must notify the adapter.
     */
    val items = ArrayList<NewsMedia>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowViewHolder {
        val binding = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MediaFollowViewHolder(parent.context, binding) { view, media, kind ->
            onClick(view, media, if (kind == 1) ClickEvent.CLICK_FOLLOW else ClickEvent.CLICK_MEDIA)
        }
        val open = MediaClickAction(holder)
        val follow = MediaItemClickAction(holder)
        binding.root.setOnClickListener { open(it) }
        binding.followButton.setOnClickListener { follow(it) }
        return holder
    }

    override fun onBindViewHolder(holder: MediaFollowViewHolder, position: Int) {
        val media = items[position]
        holder.binding.mediaName.text = media.mediaName
        // menu_icon_bg shows until the icon loads.
        holder.imageLoader.load(media.iconUrl).placeholder(R.drawable.menu_icon_bg)
            .into(holder.binding.mediaIcon)
        holder.bindMedia(media)
    }
}
