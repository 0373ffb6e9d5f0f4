package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import le.b_2

import tj.h_2

data class ListenNewsInfo(
    @b_2("data_id")
    val dataId: String,
    @b_2("day_time")
    val dayTime: Long,
    @b_2("type")
    val type: Int,
    @b_2("list")
    var list: List<News>?
) {
    // First news item that is not excluded by the filter check
    fun getNews(): News? {
        if (list == null) {
            return null
        }
        // list is a var, so the null check cannot smart-cast it; hence the !! here.
        for (news in list!!) {
            if (h_2.a.l(news).not()) {
                return news
            }
        }
        return null
    }
}
