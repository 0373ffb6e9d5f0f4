/*
 * One hot search term with its heat count, both mutable and non-null.
 */
package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

data class HotSearchTermsKeyWord(
    @SerializedName("keywords")
    var keywords: String,
    @SerializedName("hot")
    var hot: Long
)
