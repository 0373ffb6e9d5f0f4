package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/**
 * Sign-in with an outside account: its kind (2 Facebook, 3 Google, as in ThirdAuthModel), the
 * account's id there, the token the outside sign-in gave and the account's e-mail.
 */
data class LoginReq(
    @SerializedName("type") val type: Int,
    @SerializedName("account_third_id") val accountThirdId: String,
    @SerializedName("token") val token: String,
    @SerializedName("email") val email: String,
)
