package com.talvodex.android.newstoday.model.election

import com.google.gson.annotations.SerializedName

/** A candidate of a head-to-head (Mexico): camp 11 Morena, 12 PAN, 13 MC; their votes, and whether the user follows them. */
data class ElectionCandidateH2h(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("name") var name: String = "",
    @SerializedName("head_image") var headImage: String = "",
    @SerializedName("camp") var camp: Int = 0,
    @SerializedName("vote") var vote: CandidateVote? = null,
    @SerializedName("is_followed") var isFollowed: Boolean = false,
) {
    val isMorena: Boolean
        get() = camp == 11

    val isPan: Boolean
        get() = camp == 12

    val isMc: Boolean
        get() = camp == 13
}
