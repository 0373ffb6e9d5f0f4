package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A story shared in this session: how often, and when last (seconds). */
data class SessionShareNews(
    @SerializedName("news_id") var newsId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("publish_time") var publishTime: Long,
    @SerializedName("opt_time") var optTime: Long = System.currentTimeMillis() / 1000,
)
