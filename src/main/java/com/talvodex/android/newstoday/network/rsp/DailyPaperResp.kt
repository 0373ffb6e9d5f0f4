package com.talvodex.android.newstoday.network.rsp

import com.talvodex.android.newstoday.model.News

import le.b_2

/**
 * Every flag defaults to 0 when not passed; only list lacks a default and may be null.
 */
data class DailyPaperResp(
    val list: List<News>?,
    @b_2("is_filter")
    val isFilter: Int = 0,
    @b_2("screen_status")
    val screenStatus: Int = 0,
    @b_2("light_screen")
    val lightScreen: Int = 0,
    @b_2("need_sound")
    val needSound: Int = 0,
    @b_2("need_vibrate")
    val needVivrate: Int = 0,
    @b_2("mask_return_key")
    val maskReturnKey: Int = 0,
    @b_2("close_pop_window")
    val closePopWindow: Int = 0,
    @b_2("use_ac")
    val useAc: Int = 0
)
