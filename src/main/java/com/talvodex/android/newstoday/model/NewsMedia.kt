package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/**
 * A news source (table `news_media`, primary key media_id). Constructor order is the column
 * order used by MediaDao_Impl. followValue is the follow state the server sends; it is copied
 * into the `follow` column when the source is stored.
 */
data class NewsMedia(
    @SerializedName("media_id") var mediaId: Int = 0,
    @SerializedName("name") var mediaName: String = "",
    @SerializedName("category_top_id") var categoryTopId: Int = 0,
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("icon_url") var iconUrl: String = "",
    @SerializedName("home_url") var homeUrl: String = "",
    @SerializedName("about") var about: String = "",
    @SerializedName("contact") var contact: String = "",
    @SerializedName("order_num") var orderNum: Int = 0,
    @SerializedName("recommend") var recommend: Int = 0,
    @SerializedName("recommend_order_num") var recommendOrderNum: Int = 0,
    @SerializedName("show_flag") var showFlag: Int = 1,
    @SerializedName("follow") var follow: Int = 0,
    @SerializedName("locale") var locale: String? = "en",
    @SerializedName("insert_time") var insertTime: String? = null,
    @SerializedName("area1") var country: String = "",
    @SerializedName("area2") var province: String = "",
    @SerializedName("area3") var city: String = "",
    @SerializedName("category_recommend") var categoryRecommend: Int = 0,
    @SerializedName("status") var status: Int = 1,
    @SerializedName("sequence") var sequence: Int = 0,
    @SerializedName("language") var language: String? = "",
) {
    @SerializedName("follow_value")
    var followValue: Int = 0

    /** Kind of source; 2 is the "this day in history" source. */
    @SerializedName("media_type")
    var mediaType: Int = 0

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
