/*
 * Renders a small ranked local-news row. bindNews chooses the rank badge text, background and fire
 * icon from the index, and indents the title so it clears the badge. It then fills in the source,
 * optional cover and publish time, and sends row clicks to the given callback along with the news
 * item. topNewsImage exposes one of the layout's image views to callers.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.ItemLocalTopNewsSmallBinding
import com.bumptech.glide.Glide
import app.detail.cover.dpToPx
import app.detail.cover.loadNewsImage

class ItemLocalTopNewsSmallView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding: ItemLocalTopNewsSmallBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_local_top_news_small, this, false)
        addView(view)
        binding = ItemLocalTopNewsSmallBinding.bind(view)
    }

    fun bindNews(
        news: News, newsIndex: Int,
        onClickLister: (View, Any, ClickEvent) -> Unit,
        onFailLoadImage: (View, Any, ClickEvent) -> Unit
    ) {
        // Only index 2 gets the TOP2 style. Every other index, including DEFAULT_INDEX 0, gets the
        // TOP3 style.
        if (newsIndex == 2) {
            binding.tvTop.setText(R.string.App_News_TOP2)
            binding.tvTop.setBackgroundResource(R.drawable.bg_local_top_2)
            binding.ivFire.setImageResource(R.drawable.fire2)
        } else {
            binding.tvTop.setText(R.string.App_News_TOP3)
            binding.tvTop.setBackgroundResource(R.drawable.bg_local_top_3)
            binding.ivFire.setImageResource(R.drawable.fire3)
        }
        // Indent the first title line so it starts after the rank badge
        val margin = (binding.tvTop.paint.measureText(binding.tvTop.text.toString()) + 26.dpToPx()).toInt()
        val spannableString = SpannableString(news.title)
        // The span uses margin for the first line and 0 for the rest, so wrapped lines start at
        // the left edge.
        spannableString.setSpan(
            LeadingMarginSpan.Standard(margin, 0),
            0,
            spannableString.length,
            0
        )
        binding.newsTitle.text = spannableString
        binding.sourceName.text = news.mediaName
        Glide.with(binding.sourceIcon).load(news.mediaIconUrl).into(binding.sourceIcon)
        val hasCover = news.hasCover()
        // Without a cover, the whole image container is hidden. With one, the failure callback is
        // passed through to the image loader.
        if (hasCover) {
            binding.newsImageView.visibility = VISIBLE
            binding.newsImage.loadNewsImage(
                null, news, onFailLoadImage
            )
        } else {
            binding.newsImageView.visibility = GONE
        }
        // The leading spaces and middle dot separate the publish time from the preceding text.
        binding.publishTime.text =
            "  \u00B7  ${news.getPublish(context)}"
        // The click sends the news object as its payload, tagged CLICK_NEW_LIST_ITEM.
        binding.root.setOnClickListener { onClickLister(it, news, ClickEvent.CLICK_NEW_LIST_ITEM) }
    }

    val topNewsImage: ShapeableImageView
        get() = binding.newsImageTop
}
