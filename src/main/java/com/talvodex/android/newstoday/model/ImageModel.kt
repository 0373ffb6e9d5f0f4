package com.talvodex.android.newstoday.model

/** Pages of the picture viewer: a picture of a story (its place in the story; isCover for the cover picture), or an ad. */
sealed class ImageModel {
    data class ImageBean(val url: String, val index: Int, val newsId: Long, val isCover: Boolean = false) : ImageModel()

    class ImageAd : ImageModel()
}
