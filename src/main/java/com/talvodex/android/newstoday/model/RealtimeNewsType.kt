package com.talvodex.android.newstoday.model

import com.talvodex.android.newstoday.R

/** Category of the real-time trends list: its request value and its label. */
enum class RealtimeNewsType(val type: String, val resId: Int) {
    ALL("all", R.string.App_News_Trend),
}
