package com.talvodex.android.newstoday.model

/**
 * Pages of the picture viewer: a picture of a story (its place in the story; isCover for the cover
 * picture; cacheKey names the bitmap the opening page may have cached for it), or the index-th ad.
 */
sealed class ImageModel {
    data class ImageBean(
        val imageUrl: String,
        val index: Int,
        val newsId: Long,
        val isCover: Boolean = false,
        val cacheKey: String? = null
    ) : ImageModel()

    class ImageAd(val index: Int) : ImageModel()
}
