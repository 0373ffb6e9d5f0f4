package com.talvodex.android.newstoday.model

/**
 * A news source (table `news_media`, primary key media_id). Constructor order is the column
 * order used by MediaDao_Impl. followValue is the follow state the server sends; it is copied
 * into the `follow` column when the source is stored.
 */
data class NewsMedia(
    var mediaId: Int = 0,
    var mediaName: String = "",
    var categoryTopId: Int = 0,
    var categoryId: Int = 0,
    var iconUrl: String = "",
    var homeUrl: String = "",
    var about: String = "",
    var contact: String = "",
    var orderNum: Int = 0,
    var recommend: Int = 0,
    var recommendOrderNum: Int = 0,
    var showFlag: Int = 1,
    var follow: Int = 0,
    var locale: String? = "en",
    var insertTime: String? = null,
    var country: String = "",
    var province: String = "",
    var city: String = "",
    var categoryRecommend: Int = 0,
    var status: Int = 1,
    var sequence: Int = 0,
    var language: String? = "",
) {
    var followValue: Int = 0

    /** Whether the server copy differs from this stored one in what the source shows. */
    fun isOriginContentChange(other: NewsMedia): Boolean {
        return mediaName != other.mediaName || iconUrl != other.iconUrl || homeUrl != other.homeUrl ||
            about != other.about || contact != other.contact || categoryTopId != other.categoryTopId ||
            categoryId != other.categoryId || orderNum != other.orderNum || recommend != other.recommend ||
            recommendOrderNum != other.recommendOrderNum || showFlag != other.showFlag ||
            country != other.country || province != other.province || city != other.city ||
            categoryRecommend != other.categoryRecommend || status != other.status ||
            sequence != other.sequence || language != other.language
    }
}
