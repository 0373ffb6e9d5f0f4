package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A story read in this session: how often, and when last (seconds). */
data class SessionReadNews(
    @SerializedName("news_id") var newsId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("publish_time") var publishTime: Long,
    @SerializedName("read_time") var readTime: Long = System.currentTimeMillis() / 1000,
)
