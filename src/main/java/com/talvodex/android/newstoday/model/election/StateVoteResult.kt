package com.talvodex.android.newstoday.model.election

import com.google.gson.annotations.SerializedName

/** How a state voted: its code and the winning party (1 Democrat, 2 Republican, 0 undecided). */
data class StateVoteResult(
    @SerializedName("state") var state: String = "",
    @SerializedName("result") var result: Int = 0,
)
