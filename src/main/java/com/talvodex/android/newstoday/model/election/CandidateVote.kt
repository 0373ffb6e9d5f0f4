package com.talvodex.android.newstoday.model.election

import com.google.gson.annotations.SerializedName

/** A candidate's share of the public vote. */
data class CandidateVote(
    @SerializedName("public_votes") var publicVotes: Long = 0L,
    @SerializedName("public_total_votes") var publicTotalVotes: Long = 0L,
)
