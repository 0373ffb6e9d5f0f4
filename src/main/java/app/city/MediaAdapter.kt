/*
 * Uses layout resource ids as view types. Positions below the media count get an item_media row;
 * the single extra last position gets item_discover. The discover holder's tap handler is attached
 * once at creation. Media holders get their name, circle-cropped icon and tap handler on each
 * bind.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDiscoverBinding
import app.databinding.ItemMediaBinding
import app.detail.cover.setDebouncedClickListener
import app.home.adapter.DiscoverViewHolder
import app.home.adapter.FollowAddClickListener
import app.home.adapter.MediaSourceLinkClickListener
import app.home.adapter.MediaViewHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsModel

/**
 * A source strip: one entry per source of items (its icon and name; a tap opens the source,
 * CLICK_MEDIA_SOURCE), then the discover entry (CLICK_DISCOVER).
 */
class MediaAdapter(
    private val clickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null, or its medias list is null, the strip holds only the discover entry.
     * Assigning it triggers no notify, so the caller must refresh the adapter.
     */
    var items: NewsModel.FollowMediaItem? = null

    /**
     * Example: with 3 medias, positions 0 to 2 are item_media and position 3 is item_discover.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < (items?.medias?.size ?: 0)) R.layout.item_media else R.layout.item_discover

    override fun getItemCount(): Int = (items?.medias?.size ?: 0) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.item_media) {
            MediaViewHolder(ItemMediaBinding.inflate(inflater, parent, false), clickListener)
        } else {
            // This tap carries no per-position data, so it is attached at creation and not on
            // bind.
            DiscoverViewHolder(ItemDiscoverBinding.inflate(inflater, parent, false), clickListener).also {
                it.binding.root.setDebouncedClickListener(FollowAddClickListener(it))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The discover holder has nothing to bind.
        if (holder !is MediaViewHolder) return
        // getOrNull skips the bind if the position is past the current medias list.
        val media = items?.medias?.getOrNull(position) ?: return
        holder.binding.tvMediaName.text = media.mediaName
        holder.repository.load(media.iconUrl)
            .placeholder(R.drawable.small_news_loading)
            .circleCrop()
            .into(holder.binding.ivMediaIcon)
        holder.binding.root.setDebouncedClickListener(MediaSourceLinkClickListener(holder, media))
    }
}
