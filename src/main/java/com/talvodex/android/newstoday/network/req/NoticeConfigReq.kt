package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** The reader's message switches (1 on, 0 off), sent by the notice settings screen. */
data class NoticeConfigReq(
    @SerializedName("comment_notice") val commentNotice: Int,
    @SerializedName("like_notice") val likeNotice: Int,
    @SerializedName("like_content_notice") val likeContentNotice: Int,
    @SerializedName("reply_notice") val replyNotice: Int,
    @SerializedName("refer_notice") val referNotice: Int,
)
