/*
 * Describes one trending keyword with its heat count and related news, and offers a short heat
 * label plus the first news item that NewsBlockHelper does not block.
 */
package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import com.google.gson.annotations.SerializedName

import tj.NewsBlockHelper

data class DailyTrendingNewsInfo(
    @SerializedName("keywords")
    val keywords: String?,
    @SerializedName("hot")
    val hot: Long?,
    @SerializedName("list")
    val list: List<News>?
) {
    fun formatHot(): String {
        // Integer division truncates, so 1_500_000 gives "1M+", 999 gives "999" and null gives
        // "N/A".
        return when {
            hot == null -> "N/A"
            hot >= 1_000_000_000 -> "${hot / 1_000_000_000}B+"
            hot >= 1_000_000 -> "${hot / 1_000_000}M+"
            hot >= 1_000 -> "${hot / 1_000}K+"
            else -> hot.toString()
        }
    }

    // First news item that is not excluded by the filter check
    fun getNews(): News? {
        if (list == null) {
            return null
        }
        // Returns at the first unblocked item, so an empty or all-blocked list gives null.
        for (news in list) {
            if (!NewsBlockHelper.isBlocked(news)) {
                return news
            }
        }
        return null
    }
}
