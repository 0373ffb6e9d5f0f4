package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

/** A place a story is about, which the user can follow; names holds its name per language. */
data class AreaKeyWord(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("names") var names: Map<String, String>?,
) {
    @SerializedName("follow")
    var follow: Boolean = false

    /** The place's name in the device language, else its default name. */
    fun getShowName(): String = names?.get(java.util.Locale.getDefault().language)?.takeIf { it.isNotEmpty() } ?: name
}
