package com.talvodex.android.newstoday.network.rsp.comment

import com.google.gson.annotations.SerializedName

/** A reply to a comment (or to another reply, replyId/replyUserName/replyContent naming it). */
data class ReplyComment(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("news_id") var newId: Long = 0L,
    @SerializedName("comment_id") var commentId: Long = 0L,
    @SerializedName("reply_id") var replyId: Long = 0L,
    @SerializedName("reply_user_name") var replyUserName: String = "",
    @SerializedName("reply_user_id") var replyUserId: Long = 0L,
    @SerializedName("reply_content") var replyContent: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("status") var status: Int = 1,
    @SerializedName("user_name") var userName: String = "",
    @SerializedName("user_head_url") var userHeadUrl: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("is_like") var isLike: Int = 0,
    @SerializedName("show_location") var showLocation: Int = 0,
    @SerializedName("user_city_show") var userCityShow: String = "",
    @SerializedName("create_time") var createTime: Long = 0L,
    @SerializedName("user_account_type") var userAccountType: Int = 0,
    @SerializedName("user_id") var userId: Long = 0L,
) {
    /** A reply written here before the server answered; replyUserId comes before the name. */
    constructor(
        id: Long, newId: Long, commentId: Long, replyUserId: Long, replyUserName: String, replyId: Long,
        content: String, status: Int, userName: String, userHeadUrl: String, likeCount: Int, isLike: Int,
        showLocation: Int, userCityShow: String, createTime: Long, userAccountType: Int,
    ) : this(
        id, newId, commentId, replyId, replyUserName, replyUserId, "", content, status, userName, userHeadUrl,
        likeCount, isLike, showLocation, userCityShow, createTime, userAccountType, 0L,
    )
}
