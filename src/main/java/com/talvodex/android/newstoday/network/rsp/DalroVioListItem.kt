package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName
import com.talvodex.android.newstoday.network.req.DalroVioItemReq
import java.util.Locale

/** A city the user follows (or followed), with its name per language and when it was followed. */
data class DalroVioListItem(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("names") var names: Map<String, String>?,
    @SerializedName("follow_time") var followTime: Long,
) {
    /** The city's name in the device language, else its default name. */
    val showName: String
        get() = names?.get(Locale.getDefault().language)?.takeIf { it.isNotEmpty() } ?: name

    /** Whether one of the two given values is this city's id. */
    fun isSameCity(first: String?, second: String?): Boolean = id == first || id == second

    fun toDalroVioItemReq(): DalroVioItemReq = DalroVioItemReq(id, name, followTime)
}
