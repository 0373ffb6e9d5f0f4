package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for stories to recommend in a pop-up, after a given story (readIds: the ones read here). */
data class PopRecommendNewsReq(
    @SerializedName("news_id") var newsId: Long = 0L,
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("count") var count: Int = 0,
    @SerializedName("read_ids") var readIds: List<Long> = emptyList(),
    @SerializedName("obj_type") var objType: Int = 0,
)
