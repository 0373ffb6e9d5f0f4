/*
 * Wraps the non-null, mutable list of hot search terms from keywords_list.
 */
package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

data class HotSearchTermsRsp(
    @SerializedName("keywords_list")
    var keywordsList: List<HotSearchTermsKeyWord>
)
