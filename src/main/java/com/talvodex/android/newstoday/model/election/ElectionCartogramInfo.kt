package com.talvodex.android.newstoday.model.election

import com.google.gson.annotations.SerializedName

/** One cell of the election map: a state's code and who won it (0 for a blank cell). */
data class ElectionCartogramInfo(
    @SerializedName("state") var state: String,
    @SerializedName("result") var result: Int,
)
