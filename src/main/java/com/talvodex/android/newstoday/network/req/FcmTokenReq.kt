package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: this install's push token. */
class FcmTokenReq(
    @SerializedName("token") var token: String,
)
