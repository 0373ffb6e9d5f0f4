/*
 * The whole NoticeModel list is kept and replaced wholesale by submitList. Each entry's subtype
 * picks its holder: a message row, the notifications card, or a placeholder divider for anything
 * else. Only message rows are filled per position. bindNotice sets the read background, avatar,
 * name, type text, relative time, story title and cover, then builds debounced tap handlers from
 * the holder and the notice. The card's buttons are wired once at creation.
 */
package app.city

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.detail.NoticeViewHolder
import app.detail.cover.setDebouncedClickListener
import app.notice.holder.AvatarLoadListener
import app.notice.holder.MoreClickListener
import app.notice.holder.NewsItemClickListener
import app.notice.holder.NoticeHolder
import app.notice.holder.NoticeItemClickListener
import app.notice.holder.PlaceholderHolder
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.Notice
import com.talvodex.android.newstoday.model.NoticeModel
import databinding.NoticeBinding
import databinding.PlaceholderBinding
import yh.NewsNoticeBinding

/**
 * The notices list: messages ([NoticeModel.NoticeItem]), dividers and the card that asks to turn
 * notifications on ([NoticeModel.RecommendNewsNotice]). Taps go to [onClick] with the message
 * (null for the card) and what was tapped.
 */
class NoticeAdapter(
    val context: Context,
    val onClick: (View, Notice?, ClickType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What was tapped: the message, the story it is about, its menu, or the notifications card. */
    enum class ClickType { CONTENT, COVER, MORE, SETTING }

    /** The rows shown; replaced as a whole by [submitList]. */
    var items: List<NoticeModel> = emptyList()
        private set

    fun submitList(list: List<NoticeModel>) {
        items = list
        // There is no diffing, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any subtype other than these two becomes a divider.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NoticeModel.NoticeItem -> TYPE_NOTICE
        is NoticeModel.RecommendNewsNotice -> TYPE_CARD
        else -> TYPE_DIVIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NOTICE -> NoticeHolder(context, NoticeBinding.inflate(inflater, parent, false), onClick)
            TYPE_CARD -> NoticeViewHolder(
                NewsNoticeBinding.inflate(inflater, parent, false),
                { view, _, _ -> onClick(view, null, ClickType.SETTING) },
                "Notice"
            ).apply { bindNoticeButtons() }
            else -> PlaceholderHolder(PlaceholderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The card and divider holders are not bound. The double type check also skips a holder
        // that does not match its item.
        if (holder is NoticeHolder && item is NoticeModel.NoticeItem) {
            bindNotice(holder, item.notice)
        }
    }

    private fun bindNotice(holder: NoticeHolder, notice: Notice) {
        val binding = holder.binding
        // Unread messages stand out until they are opened.
        binding.container.setBackgroundColor(
            if (notice.alreadyRead()) Color.TRANSPARENT else ContextCompat.getColor(context, R.color.c1_1)
        )
        // The text is set to "" rather than skipped, so a recycled row drops the previous name.
        binding.avatarName.text = if (notice.hasUserName()) notice.nameAsAvatar else ""
        holder.noticeRepository
            .load(notice.fromUserHeaderUrl)
            .circleCrop()
            .listener(AvatarLoadListener(notice, holder))
            .into(binding.ivAvatar)
        binding.tvName.text = notice.fromUserName
        // Only type codes 1, 2 and 4 have text; any other code shows an empty string.
        binding.tvContent.text = when (notice.type) {
            1 -> context.getString(R.string.App_Notice_Type_Reply)
            2 -> context.getString(R.string.App_Notice_Type_Like)
            4 -> context.getString(R.string.App_Notice_Type_Comment)
            else -> ""
        }
        // Zero or negative times show nothing. Example: a createTime of 90 becomes 90000 ms before
        // it is formatted relative to now.
        binding.tvTime.text = if (notice.createTime > 0) {
            // create_time of a message is in seconds.
            DateUtils.getRelativeTimeSpanString(notice.createTime * 1000)
        } else {
            ""
        }
        binding.tvNewsTitle.text = notice.newsTitle
        // A null or empty image hides the cover. Otherwise it is made visible again, because rows
        // are recycled.
        if (notice.newsImg.isNullOrEmpty()) {
            binding.ivCover.visibility = View.GONE
        } else {
            binding.ivCover.visibility = View.VISIBLE
            holder.noticeRepository.load(notice.newsImg).centerCrop().into(binding.ivCover)
        }
        // The handlers are rebuilt on each bind so they carry this notice and not a recycled row's
        // notice.
        val onItem = NoticeItemClickListener(holder, notice)
        binding.container.setDebouncedClickListener { onItem(it) }
        val onNews = NewsItemClickListener(holder, notice)
        binding.llNews.setDebouncedClickListener { onNews(it) }
        val onMore = MoreClickListener(holder, notice)
        binding.actionMore.setDebouncedClickListener { onMore(it) }
    }

    companion object {
        const val TYPE_NOTICE = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_CARD = 2
    }
}
