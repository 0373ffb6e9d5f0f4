package com.talvodex.android.newstoday.model

/**
 * One bucket of image-load statistics: page (cover or detail picture), load-time bucket, region,
 * success flag and network type, with the number of loads that fell into it.
 */
data class ImageLoadBean(
    val pictureType: String,
    val loadTime: String,
    var count: Int,
    val currentCity: String,
    val loadStatus: Boolean,
    val netType: String,
) {
    /** True when an event with these values belongs to this bucket. */
    fun isUpEventSame(
        pictureType: String,
        loadTime: String,
        currentCity: String,
        loadStatus: Boolean,
        netType: String,
    ): Boolean {
        return this.pictureType == pictureType && this.loadTime == loadTime &&
            this.currentCity == currentCity && this.loadStatus == loadStatus && this.netType == netType
    }
}
