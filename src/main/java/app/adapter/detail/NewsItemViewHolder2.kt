package app.adapter.detail

import android.content.Context
import android.view.View
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import databinding.NewsDetailSmallBinding
import databinding.ItemNewsSmallBinding
import adapter.holder.NewsSmallHolder

/**
 * Reuses NewsSmallHolder by binding the detail layout's root as ItemNewsSmallBinding, so that
 * layout must contain the views ItemNewsSmallBinding requires.
 */
class NewsItemViewHolder2(
    context: Context,
    binding: NewsDetailSmallBinding,
    onClickLister: (View, Any, ClickEvent) -> Unit,
    onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : NewsSmallHolder(context, ItemNewsSmallBinding.bind(binding.root), onClickLister, onFailLoadImage) {
    override fun bind(news: News) {
        super.bind(news)
        // This is set after super.bind so it stays the root's listener. Clicks report
        // DETAIL_CLICK_NEWS.
        binding.root.setDebouncedClickListener {
            onClickLister.invoke(it, news, ClickEvent.DETAIL_CLICK_NEWS)
        }
    }
}
