package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A source a new user was made to follow, as cached at sign-in. */
data class NewUserMedia(
    @SerializedName("name") var name: String = "",
)
