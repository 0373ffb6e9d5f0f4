/*
 * Reuses NewsViewHolder's card binding for a story card inside the detail page. It marks the card
 * as being in the detail page, makes a tap anywhere on the card report DETAIL_CLICK_NEWS with the
 * story, and sets the content view's full text.
 */
package app.adapter.detail

import android.content.Context
import android.text.SpannableString
import android.view.View
import adapter.holder.NewsViewHolder
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import yh.NewsCardBinding
import yh.NewsCardStyle

class NewsCardViewHolder(
    private val context: Context,
    private val binding: NewsCardBinding,
    private val onClickLister: (View, Any, ClickEvent) -> Unit,
    private val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : NewsViewHolder(
    context,
    NewsCardStyle.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    override fun bindNews(news: News, from: String, source: String) {
        // The base binding runs first so the detail-specific settings below take effect over it.
        super.bindNews(news, from, source)
        binding.cardView.inDetailPage = true
        binding.root.setDebouncedClickListener {
            onClickLister.invoke(
                it, news, ClickEvent.DETAIL_CLICK_NEWS
            )
        }

        binding.contentView.setOriginalText(SpannableString(news.content))
    }
}
