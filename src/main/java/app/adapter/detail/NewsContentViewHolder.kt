/*
 * Shows a news item's body inside the detail page by reusing the large news card.
 * `NewsLargeBinding` is bound to the same root view as `NewsDetailCompactBinding`, so the parent's
 * `bind` fills the shared views first. This class then adjusts the views that only the detail
 * layout uses.
 */
package app.adapter.detail

import adapter.holder.NewsLargeHolder
import android.content.Context
import android.text.SpannableString
import android.view.View
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import databinding.NewsDetailCompactBinding
import databinding.NewsLargeBinding

class NewsContentViewHolder(
    val context: Context,
    val binding: NewsDetailCompactBinding,
    val onClickLister: (View, Any?, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEvent) -> Unit,
) : NewsLargeHolder(
    context,
    NewsLargeBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage,
) {

    override fun bind(
        news: News,
        followReferrer: String?,
        followReferrerId: String?
    ) {
        // Runs first, so the changes below override what the parent set on the shared views.
        super.bind(news, followReferrer, followReferrerId)
        binding.likeShare.showShare = true
        // A tap anywhere on the card reports the whole news item as `DETAIL_CLICK_NEWS`.
        binding.root.setDebouncedClickListener{
            onClickLister(it, news, ClickEvent.DETAIL_CLICK_NEWS)
        }
        binding.apply {
            // The short content view is hidden in favour of `newsContent`, which gets the full
            // text. For discussion posts, `newsContent` is hidden as well.
            tvContent.visibility = View.GONE
            newsContent.setOriginalText(SpannableString(news.content))
            newsContent.visibility = if (news.isNewsPostDiscuss) View.GONE else View.VISIBLE
        }
    }
}
