package com.talvodex.android.newstoday.model

/** Rows of the saved-stories list: a story, or a separator with its text. */
sealed class FavorNews {
    data class Item(val news: News) : FavorNews()

    data class Separator(val desc: String) : FavorNews()
}
