/*
 * Pages of MediaDetailModel are shown through three view types. Both header kinds share one
 * LlHeaderBinding holder and differ only in whether bindHeader or bindOffline fills it. Because a
 * recycled holder may last have been filled the other way, each of those methods sets the follow
 * icon, body and listeners itself. News rows go to NewsSmallHolder, which gets onClick and
 * onLoadImage directly. DIFF matches news rows by newsId and headers by mediaId.
 */
package app.city

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.NewsSmallHolder
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.R
import databinding.ItemNewsSmallBinding
import com.talvodex.android.newstoday.databinding.LlHeaderBinding
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.NewsMedia

/**
 * A publisher's page: its header (or, when the publisher is not stored, the offline header built
 * from what the caller passed), then its news. Header taps reach onClick as CLICK_HEADER_FOLLOW
 * and CLICK_HEADER_HOME_URL with the NewsMedia, the offline link as CLICK_OFFLINE_HOME_URL with a
 * (name, link) pair; news rows report through their holder.
 */
class MediaDetailAdapter(
    private val context: Context,
    private val onClick: (View, Any, ClickEvent) -> Unit,
    private val onLoadImage: (View, Any, ClickEvent) -> Unit
) : PagingDataAdapter<MediaDetailModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Serves both TYPE_HEADER and TYPE_OFFLINE.
     */
    class HeaderHolder(val binding: LlHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Paging can return a null placeholder; it falls to else and is treated as a news row.
         */
        return when (getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> TYPE_HEADER
            is MediaDetailModel.MediaOfflineItem -> TYPE_OFFLINE
            else -> TYPE_NEWS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's own context, not the parent's.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_HEADER, TYPE_OFFLINE -> HeaderHolder(LlHeaderBinding.inflate(inflater, parent, false))
            else -> NewsSmallHolder(
                context,
                ItemNewsSmallBinding.inflate(inflater, parent, false),
                onClick,
                onLoadImage
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null placeholder, or any other subtype, leaves the holder as it was.
        when (val item = getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> bindHeader((holder as HeaderHolder).binding, item.newsMedia)
            is MediaDetailModel.MediaOfflineItem -> bindOffline((holder as HeaderHolder).binding, item)
            is MediaDetailModel.MediaNewsItem -> (holder as NewsSmallHolder).bind(item.news)
            else -> {}
        }
    }

    private fun bindHeader(binding: LlHeaderBinding, media: NewsMedia) {
        Glide.with(binding.ivMediaIcon).load(media.iconUrl).centerCrop().into(binding.ivMediaIcon)
        binding.tvMediaName.text = media.mediaName
        binding.tvHomeUrl.text = media.homeUrl
        binding.tvAboutUs.text = media.about
        binding.tvContact.text = media.contact
        // TextUtils.isEmpty is true for both null and "".
        val hasAbout = !TextUtils.isEmpty(media.about)
        val hasContact = !TextUtils.isEmpty(media.contact)
        // Example: about is set and contact is empty. The body, the about title and the about text
        // show; the contact views hide; the divider hides, because it needs both.
        binding.llyBody.visibility = if (hasAbout || hasContact) View.VISIBLE else View.GONE
        binding.tvAboutUsTitle.visibility = if (hasAbout) View.VISIBLE else View.GONE
        binding.tvAboutUs.visibility = if (hasAbout) View.VISIBLE else View.GONE
        binding.tvContactTitle.visibility = if (hasContact) View.VISIBLE else View.GONE
        binding.tvContact.visibility = if (hasContact) View.VISIBLE else View.GONE
        binding.viewBodyLine.visibility = if (hasAbout && hasContact) View.VISIBLE else View.GONE
        // Only 1 counts as following.
        val following = media.follow == 1
        binding.llyFollow.isSelected = following
        binding.ivFollow.isSelected = following
        // Shown again because bindOffline hides it on this shared holder type.
        binding.ivFollow.visibility = View.VISIBLE
        binding.tvFollow.text = context.getString(if (following) R.string.App_Following else R.string.App_Common_Follow)
        binding.llyFollow.setOnClickListener { onClick(it, media, ClickEvent.CLICK_HEADER_FOLLOW) }
        binding.tvHomeUrl.setOnClickListener { onClick(it, media, ClickEvent.CLICK_HEADER_HOME_URL) }
    }

    private fun bindOffline(binding: LlHeaderBinding, item: MediaDetailModel.MediaOfflineItem) {
        Glide.with(binding.ivMediaIcon).load(item.mediaLogo).centerCrop().into(binding.ivMediaIcon)
        binding.tvMediaName.text = item.mediaName
        binding.tvHomeUrl.text = item.mediaLink
        // The offline header has no about or contact data, and it puts the offline label where the
        // follow state would be.
        binding.llyBody.visibility = View.GONE
        binding.ivFollow.visibility = View.GONE
        binding.tvFollow.text = context.getString(R.string.App_Media_Offline)
        // Clears a follow handler that an earlier bindHeader may have left on this recycled
        // holder.
        binding.llyFollow.setOnClickListener(null)
        binding.tvHomeUrl.setOnClickListener {
            // Sends a (name, link) Pair rather than a NewsMedia, since no stored publisher exists.
            onClick(it, Pair(item.mediaName, item.mediaLink), ClickEvent.CLICK_OFFLINE_HOME_URL)
        }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_OFFLINE = 2
        const val TYPE_NEWS = 3

        private val DIFF = object : DiffUtil.ItemCallback<MediaDetailModel>() {
            override fun areItemsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
                return when {
                    // When both items are news, they match on newsId. When both are headers, they
                    // match on mediaId. Every other pairing, such as offline items or mixed kinds,
                    // falls back to ==.
                    oldItem is MediaDetailModel.MediaNewsItem && newItem is MediaDetailModel.MediaNewsItem ->
                        oldItem.news.newsId == newItem.news.newsId
                    oldItem is MediaDetailModel.MediaHeaderItem && newItem is MediaDetailModel.MediaHeaderItem ->
                        oldItem.newsMedia.mediaId == newItem.newsMedia.mediaId
                    else -> oldItem == newItem
                }
            }

            // Any == difference causes a rebind of that row.
            override fun areContentsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
