/*
 * Lists a user's comments, each with an avatar, a comment label, a time, the news item it belongs
 * to and the comment text. The caller fills userContents and notifies the adapter. Each bind sets
 * every field and two debounced click listeners: one on the whole row reports CONTENT and one on
 * the news area reports NEWS, and both pass the row's UserContent to the callback.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.UserContent
import databinding.UserContentItemBinding
import format.NumberFormatUtils
import app.init.ImageLoader
import app.detail.cover.setDebouncedClickListener

class UserContentAdapter(
    private val onClickListener: (View, UserContent, ClickTarget) -> Unit
) : RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {

    /**
     * Tells the callback which part of the row was clicked.
     */
    enum class ClickTarget {
        CONTENT, NEWS
    }

    val userContents = ArrayList<UserContent>()

    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val item = userContents[position]
        val context = holder.binding.root.context

        holder.binding.ivAvatar.loadAvatar(item.userHeadUrl, item.userName)

        holder.binding.root.setDebouncedClickListener {
            holder.onClickLister.invoke(it, item, ClickTarget.CONTENT)
        }
        // The news area has its own listener, so taps there report NEWS rather than the row's
        // CONTENT.
        holder.binding.vNewsClick.setDebouncedClickListener {
            holder.onClickLister.invoke(it, item, ClickTarget.NEWS)
        }

        holder.binding.tvUserComment.text =
            context.getString(R.string.App_Mycontent_Comment, item.userName + "\t")
        holder.binding.tvTime.text =
            NumberFormatUtils.formatTime(context, item.createTime * 1000)

        // Rows without a news image hide the image view and give the title a different background.
        // Each branch sets both, so a recycled row does not keep the other state.
        if (item.newsImgUrl.isNullOrEmpty()) {
            holder.binding.ivNews.visibility = View.GONE
            holder.binding.tvNewsTitle.setBackgroundResource(R.drawable.bg_radius6_c2)
        } else {
            holder.binding.ivNews.visibility = View.VISIBLE
            holder.binding.tvNewsTitle.setBackgroundResource(R.drawable.bg_right_radius6_c2)
            // The placeholder and error use the same drawable, so a failed load looks the same as
            // one still in progress.
            ImageLoader.with(holder.binding.ivNews)
                .load(item.newsImgUrl)
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(holder.binding.ivNews)
        }

        holder.binding.tvNewsTitle.text = item.newsTitle

        holder.binding.tvContent.visibility = View.VISIBLE
        // A null comment shows as empty text, and visibility is set back to visible on each bind.
        holder.binding.tvContent.text = item.content ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
        return UserContentViewHolder(
            UserContentItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            onClickListener
        )
    }

    override fun getItemCount(): Int {
        return userContents.size
    }

    class UserContentViewHolder(
        val binding: UserContentItemBinding, val onClickLister: (View, UserContent, ClickTarget) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
