/*
 * A compound header view that inflates its own layout and shows the month and day of a News item's
 * dayTime.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

import nh.NewsDetailHistoryTodayItemTopBinding

import app.detail.cover.DateHelper

class NewsDetailHistoryTodayItemTop(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: NewsDetailHistoryTodayItemTopBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this layout's child and is the view the binding binds to.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.item_top_news_detail_history_today, this, false
        )
        addView(rootView)
        binding = NewsDetailHistoryTodayItemTopBinding.bind(rootView)
    }

    fun setNewsInfo(news: News) {
        binding.tvDayTime.text = DateHelper.formatMonthDay(context, news.dayTime)
    }

}
