package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import com.google.gson.annotations.SerializedName

import tj.NewsBlockHelper

data class ListenNewsListInfo(
    @SerializedName("day_time")
    val dayTime: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("list")
    val list: List<News>?
) {
    // First news item that is not excluded by the filter check
    fun getNews(): News? {
        // Null, empty, or every blocked item all give null; list order decides the
        // winner.
        if (list == null) {
            return null
        }
        for (news in list!!) {
            if (NewsBlockHelper.isBlocked(news).not()) {
                return news
            }
        }
        return null
    }
}
