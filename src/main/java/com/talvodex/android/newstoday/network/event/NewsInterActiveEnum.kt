package com.talvodex.android.newstoday.network.event

/** What the user did with a story. */
enum class NewsInterActiveEnum {
    ActionComment,
}
