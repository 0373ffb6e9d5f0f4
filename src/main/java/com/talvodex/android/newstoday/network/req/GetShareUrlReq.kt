package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: the story whose share link is wanted. */
class GetShareUrlReq(
    @SerializedName("news_id") val newsId: Long,
)
