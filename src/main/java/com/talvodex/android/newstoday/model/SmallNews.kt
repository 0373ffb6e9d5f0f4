package com.talvodex.android.newstoday.model

/** Rows of a compact story list: a story, or a separator with its text. */
sealed class SmallNews {
    data class Item(val news: News) : SmallNews()

    data class Separator(val desc: String) : SmallNews()
}
