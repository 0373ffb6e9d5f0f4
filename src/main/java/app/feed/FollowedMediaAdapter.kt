/*
 * Shows followed media as a flat list that mixes category headers with media rows, held in a
 * mutable mediaList with no diffing. Callers change the list and must notify the adapter
 * themselves. Each entry kind maps to a layout id that serves as the view type. onCreateViewHolder
 * builds a MediaBindingHolder for headers and a MediaFollowHolder for media rows, finding the
 * media row's child views one by one. A full bind sets the header text and divider, or the media
 * name, icon, listeners and bindData. A bind with payloads refreshes only the media data through
 * bindData.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.city.FollowClickListener
import app.media.ClickListener
import app.media.MediaBindingHolder
import app.media.MediaFollowHolder
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.model.NewsMedia
import databinding.FollowedCategoryBinding
import databinding.FollowedMediaBinding

class FollowedMediaAdapter(
    val context: Context,
    val onMediaClick: (View, NewsMedia, ClickEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every count and bind reads this list by index, so its contents must match what the
     * RecyclerView was last told about.
     */
    var mediaList = ArrayList<FollowedMedia>()

    override fun getItemCount(): Int = mediaList.size
    /**
     * The when has no else branch and must be exhaustive, so these two kinds cover every
     * FollowedMedia entry.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mediaList[position]) {
            is FollowedMedia.MediaItem -> R.layout.item_followed_media
            is FollowedMedia.MediaCategory -> R.layout.item_followed_category_media
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, super passes the call to the two-argument onBindViewHolder below,
        // which does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (getItemViewType(position) == R.layout.item_followed_media) {
            // 有局部刷新时只更新媒体数据
            val mediaViewHolder = holder as MediaFollowHolder
            // This cast holds because the view type checked above came from this same entry.
            val mediaItem = mediaList[position] as FollowedMedia.MediaItem
            mediaViewHolder.bindData(mediaItem.newsMedia)
        } else {
            // Header rows ignore payloads and always get a full bind. The payload contents are
            // never read on any path.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_followed_category_media -> {
                MediaBindingHolder(
                    FollowedCategoryBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent
                    )
                )
            }

            R.layout.item_followed_media -> {
                // attachToRoot is false because RecyclerView attaches item views itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_followed_media, parent, false)
                // 逐个查找必需的子视图，缺失时报出对应的资源名
                var missingId = R.id.iv_media_icon
                val mediaIcon =
                    ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_media_icon)
                if (mediaIcon != null) {
                    missingId = R.id.line
                    val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                    if (line != null) {
                        missingId = R.id.tv_follow
                        val follow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_follow)
                        if (follow != null) {
                            missingId = R.id.tv_media
                            val mediaName =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_media)
                            if (mediaName != null) {
                                // The root view is cast to ConstraintLayout, so the
                                // item_followed_media layout must have one as its root.
                                return MediaFollowHolder(
                                    context,
                                    FollowedMediaBinding(
                                        view as ConstraintLayout,
                                        mediaIcon,
                                        line,
                                        follow,
                                        mediaName
                                    ),
                                    onMediaClick
                                )
                            }
                        }
                    }
                }
                // Only reached when one of the four lookups returned null, and the code throws
                // instead of returning a holder.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> MediaBindingHolder(
                FollowedCategoryBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from mediaList, so it matches the type this holder was
        // created for.
        when (getItemViewType(position)) {
            R.layout.item_followed_category_media -> {
                val mediaViewHolder = holder as MediaBindingHolder
                val newsCat = mediaList[position]
                if (newsCat is FollowedMedia.MediaCategory) {
                    val name = newsCat.name
                    val first = newsCat.first
                    mediaViewHolder.binding.tvCategory.text = name

                    // The first category hides its divider line, and every other category shows
                    // it. Both branches set visibility because holders are reused.
                    if (first) {
                        mediaViewHolder.binding.line.visibility =
                            View.GONE
                    } else {
                        mediaViewHolder.binding.line.visibility =
                            View.VISIBLE
                    }
                }
            }

            R.layout.item_followed_media -> {
                val mediaViewHolder = holder as MediaFollowHolder
                if (mediaList[position] is FollowedMedia.MediaItem) {
                    val mediaItem = mediaList[position] as FollowedMedia.MediaItem
                    val media = mediaItem.newsMedia

                    mediaViewHolder.binding.tvMedia.setText(media.mediaName)
                    // The icon is loaded with centerCrop into the holder's image view, showing
                    // menu_icon_bg until it arrives.
                    mediaViewHolder.imageLoader.load(media.iconUrl).centerCrop()
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(mediaViewHolder.binding.ivMediaIcon)

                    // The row and the follow button get different listener classes with the same
                    // media, and take 0 and 1 as their last argument.
                    mediaViewHolder.binding.root.setOnClickListener(
                        ClickListener(
                            mediaViewHolder,
                            media,
                            0
                        )
                    )

                    mediaViewHolder.binding.tvFollow.setOnClickListener(
                        FollowClickListener(
                            mediaViewHolder,
                            media,
                            1
                        )
                    )

                    // This is the only call the payload path makes, so a partial refresh repeats
                    // just this last step of a full bind.
                    mediaViewHolder.bindData(media)

                }
            }
        }

    }
}
