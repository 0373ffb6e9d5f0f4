/*
 * A ListAdapter over NewsMedia, whose DIFF treats equal mediaId as the same row. Tap wiring
 * happens once per holder at creation: the row root runs MediaClickAction and the follow button
 * runs MediaItemClickAction, both built on the holder, which holds onClick. A full bind sets the
 * name and icon, then calls bindMedia. A bind with payloads calls only bindMedia.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import adapter.holder.MediaClickAction
import adapter.holder.MediaFollowViewHolder
import adapter.holder.MediaItemClickAction
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsMedia
import databinding.MediaItemBinding

/**
 * Publishers found by a search. A row tap reaches onClick with 0, its follow button with 1; a
 * "changeFollow" payload redraws just the button.
 */
class MediaListAdapter(
    private val context: Context,
    private val onClick: (View, NewsMedia, Int) -> Unit
) : ListAdapter<NewsMedia, MediaFollowViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowViewHolder {
        val binding = MediaItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // The holder receives onClick; the two actions are built from the holder, not from a
        // media.
        val holder = MediaFollowViewHolder(context, binding, onClick)
        val open = MediaClickAction(holder)
        val follow = MediaItemClickAction(holder)
        binding.root.setOnClickListener { open(it) }
        binding.followButton.setOnClickListener { follow(it) }
        return holder
    }

    override fun onBindViewHolder(holder: MediaFollowViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads defer to the base class, which ends in the two-argument bind below. Any
        // non-empty payload, not only "changeFollow", takes the button-only path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bindMedia(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: MediaFollowViewHolder, position: Int) {
        val media = getItem(position)
        holder.binding.mediaName.text = media.mediaName
        // menu_icon_bg shows until the icon loads.
        holder.imageLoader.load(media.iconUrl).placeholder(R.drawable.menu_icon_bg)
            .into(holder.binding.mediaIcon)
        holder.bindMedia(media)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NewsMedia>() {
            override fun areItemsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean =
                oldItem.mediaId == newItem.mediaId

            // When this returns false for the same mediaId, the row is rebound.
            override fun areContentsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean =
                oldItem == newItem
        }
    }
}
