package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** The followed cities and the ones recently dropped. */
data class DalroVioReq(
    @SerializedName("follow_list") var followList: List<DalroVioItemReq>,
    @SerializedName("recycle_list") var recycleList: List<DalroVioItemReq>,
)
