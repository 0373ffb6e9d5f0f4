package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import le.b_2

import tj.h_2

data class ListenNewsListInfo(
    @b_2("day_time")
    val dayTime: Long,
    @b_2("type")
    val type: Int,
    @b_2("list")
    val list: List<News>?
) {
    // First news item that is not excluded by the filter check
    fun getNews(): News? {
        // Null, empty, or every item matching h_2.a.l all give null; list order decides the
        // winner.
        if (list == null) {
            return null
        }
        for (news in list!!) {
            if (h_2.a.l(news).not()) {
                return news
            }
        }
        return null
    }
}
