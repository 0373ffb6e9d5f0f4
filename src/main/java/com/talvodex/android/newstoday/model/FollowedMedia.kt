package com.talvodex.android.newstoday.model

/** Rows of the followed-sources list: a category heading, or a source. */
sealed class FollowedMedia {
    data class MediaCategory(val name: String) : FollowedMedia() {
        /** The first heading of the list, drawn without the divider above it. */
        var first: Boolean = false
    }

    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia()
}
