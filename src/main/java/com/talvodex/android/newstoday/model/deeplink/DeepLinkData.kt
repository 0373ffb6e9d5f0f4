package com.talvodex.android.newstoday.model.deeplink

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a deep link asked for: its event and its parameters. */
data class DeepLinkData(
    @SerializedName("event") val event: String? = null,
    @SerializedName("parameter_map") val parameterMap: Map<String, String>? = null,
) : Serializable {
    fun eventType(): String = event ?: ""
}
