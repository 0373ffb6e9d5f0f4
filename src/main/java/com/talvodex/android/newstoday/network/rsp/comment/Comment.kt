package com.talvodex.android.newstoday.network.rsp.comment

import com.google.gson.annotations.SerializedName

/** A comment on a story or post. */
data class Comment(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("news_id") var newId: Long = 0L,
    @SerializedName("content") var content: String = "",
    @SerializedName("status") var status: Int = 1,
    @SerializedName("user_name") var userName: String = "",
    @SerializedName("user_head_url") var userHeadUrl: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("is_like") var isLike: Int = 0,
    @SerializedName("reply_count") var replyCount: Int = 0,
    @SerializedName("show_location") var showLocation: Int = 0,
    @SerializedName("user_city_show") var userCityShow: String = "",
    @SerializedName("create_time") var createTime: Long = 0L,
    @SerializedName("user_account_type") var userAccountType: Int = 0,
    @SerializedName("user_id") var userId: Long = 0L,
)
