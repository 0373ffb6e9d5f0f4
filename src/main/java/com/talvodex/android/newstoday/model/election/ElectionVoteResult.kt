package com.talvodex.android.newstoday.model.election

import com.google.gson.annotations.SerializedName

/** The state results of an election, with a title. */
data class ElectionVoteResult(
    @SerializedName("title") var title: String = "",
    @SerializedName("list") var list: List<StateVoteResult> = emptyList(),
)
