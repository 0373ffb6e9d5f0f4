package com.talvodex.android.newstoday.model

/** Rows of a source's page and of the source strip: header, story, offline source, top header. */
sealed class MediaDetailModel {
    data class MediaHeaderItem(val newsMedia: NewsMedia) : MediaDetailModel()

    data class MediaNewsItem(val news: News) : MediaDetailModel()

    data class MediaOfflineItem(
        val mediaId: Int,
        val mediaName: String,
        val mediaLogo: String,
        val mediaLink: String,
    ) : MediaDetailModel()

    class TopHeaderItem : MediaDetailModel()
}
