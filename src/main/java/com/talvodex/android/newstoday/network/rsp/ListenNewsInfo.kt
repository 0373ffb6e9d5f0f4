/*
 * Holds one listen-news entry with its id, day time, type and mutable news list, and picks the
 * first news item that NewsBlockHelper does not block.
 */
package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import com.google.gson.annotations.SerializedName

import tj.NewsBlockHelper

data class ListenNewsInfo(
    @SerializedName("data_id")
    val dataId: String,
    @SerializedName("day_time")
    val dayTime: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("list")
    var list: List<News>?
) {
    // First news item that is not excluded by the filter check
    fun getNews(): News? {
        if (list == null) {
            return null
        }
        // Because list is a var, the null check above does not smart-cast it, so !! is needed to
        // read it as non-null.
        for (news in list!!) {
            if (NewsBlockHelper.isBlocked(news).not()) {
                return news
            }
        }
        return null
    }
}
