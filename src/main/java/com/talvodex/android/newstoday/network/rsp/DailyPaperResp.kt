/*
 * Holds a daily-paper response that Gson fills in: a nullable news list plus integer flags, each
 * read from the snake_case JSON key named in its SerializedName annotation.
 */
package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import com.google.gson.annotations.SerializedName

data class DailyPaperResp(
    val list: List<News>?,
    @SerializedName("is_filter")
    val isFilter: Int = 0,
    @SerializedName("screen_status")
    val screenStatus: Int = 0,
    @SerializedName("light_screen")
    val lightScreen: Int = 0,
    @SerializedName("need_sound")
    val needSound: Int = 0,
    @SerializedName("need_vibrate")
    val needVivrate: Int = 0,
    @SerializedName("mask_return_key")
    val maskReturnKey: Int = 0,
    @SerializedName("close_pop_window")
    val closePopWindow: Int = 0,
    @SerializedName("use_ac")
    val useAc: Int = 0
)
