package com.talvodex.android.newstoday.model

/** Pages of the picture viewer: a picture of a story (its place in the story), or an ad. */
sealed class ImageModel {
    data class ImageBean(val url: String, val index: Int, val newsId: Long) : ImageModel()

    class ImageAd : ImageModel()
}
