package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Names the source to follow or unfollow. */
data class FollowMediaReq(
    @SerializedName("media_id") var mediaId: Int,
)
