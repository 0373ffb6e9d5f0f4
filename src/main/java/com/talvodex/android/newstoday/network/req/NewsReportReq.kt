package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName
import com.talvodex.android.newstoday.model.SessionReadNews
import com.talvodex.android.newstoday.model.SessionShareNews

/** What was read and shared in a session. */
data class NewsReportReq(
    @SerializedName("read_list") var readList: List<SessionReadNews>,
    @SerializedName("share_list") var shareList: List<SessionShareNews>,
)
