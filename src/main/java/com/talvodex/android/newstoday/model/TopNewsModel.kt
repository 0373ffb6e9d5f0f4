package com.talvodex.android.newstoday.model

/** Rows of the hot list: ranked stories, the hottest story, the search entry, ads and the end row. */
sealed class TopNewsModel {
    data class TopNews(val news: News, val topNum: Int) : TopNewsModel()

    data class HottestNews(val news: News) : TopNewsModel()

    data class SearchTopNews(val news: News) : TopNewsModel()

    data class SmallAdItem(val positionId: String) : TopNewsModel()

    data class BottomItem(val desc: String?) : TopNewsModel()

    /** Ads draw no divider above them. */
    fun checkDrawDivider(): Boolean = this !is SmallAdItem
}
