/*
 * Defines the closed set of row models for a list. Each subclass carries the data one row needs,
 * such as news, paragraph text, an image URL, an ad position id or weather. The two base-class
 * checks classify a row by its concrete subtype, so a renderer can pick an ordinary divider, a
 * special one, or none.
 */
package com.talvodex.android.newstoday.model

import com.talvodex.android.newstoday.weather.data.WeatherInfo
import java.util.UUID

sealed class ParagraphModel {

    /**
     * Returns true for every subtype not excluded here. For example, RecommendNews or HotNewsItem
     * give true, while NewsParagraph or AdItem give false.
     */
    fun checkDrawDivider(): Boolean {
        return this !is AdItemParagraph
                && this !is NewsParagraph
                && this !is FirstParagraph
                && this !is HtmlFirstParagraph
                && this !is HtmlParagraph
                && this !is NewsLastParagraph
                && this !is NewsComplianceDisplayLastParagraph
                && this !is NewsImageParagraph
                && this !is AdItemRecommendNews
                && this !is AdItem
                && this !is AdSmallItem
    }

    /**
     * NewsLastParagraph and AdItemRecommendNews are excluded above but included here.
     * RelatedNewsItem returns true from both checks.
     */
    fun checkSpecialDivider(): Boolean {
        return this is NewsLastParagraph
                || this is NewsComplianceDisplayLastParagraph
                || this is RelatedNewsItem
                || this is AdItemRecommendNews
    }


    data class AdItemParagraph(val id: String) : ParagraphModel()
    data class AdItemRecommendNews(val id: String) : ParagraphModel()
    data class RecommendCommonNews(val news: News) : ParagraphModel()
    data class RecommendHotCommentNews(val news: News) : ParagraphModel()
    /**
     * hideLine is a constructor property, so changing it also changes equals and hashCode.
     */
    data class RecommendNews(val news: News, var hideLine: Boolean = true) : ParagraphModel()
    data class RecommendNewsNotice(val content: String) : ParagraphModel()
    data class NewsParagraph(
        val news: News,
        val paragraph: String,
        val index: Int
    ) : ParagraphModel()

    data class FirstParagraph(
        val news: News,
        var paragraph: String,
        var status: String,
    ) : ParagraphModel()

    data class HtmlFirstParagraph(val news: News) : ParagraphModel()
    /**
     * paragraph is declared in the body, so equals, hashCode, copy and toString ignore it;
     * onLoadParagraph is compared by reference.
     */
    data class HtmlParagraph(val news: News, val onLoadParagraph: () -> Unit) :
        ParagraphModel() {
        var paragraph: String = ""
    }

    data class NewsLastParagraph(
        var news: News,
        val paragraph: String,
        val compliance: Boolean = true
    ) : ParagraphModel()

    data class NewsComplianceDisplayLastParagraph(
        var news: News,
        val paragraph: String
    ) : ParagraphModel()

    data class NewsImageParagraph(
        val news: News,
        val imageUrl: String
    ) : ParagraphModel()

    /**
     * Each instance gets a random id unless one is passed, so two ads with the same positionId
     * compare unequal; copy() keeps the id.
     */
    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString()
    ) : ParagraphModel()

    data class AdSmallItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString()
    ) : ParagraphModel()

    data class HotNewsItem(
        val list: List<News>
    ) : ParagraphModel()

    /**
     * Both fields are nullable.
     */
    data class TodayWeatherItem(
        val weatherInfo: WeatherInfo?,
        val list: List<News>?
    ) : ParagraphModel()

    data class TodayHotNewsItem(
        val list: List<News>
    ) : ParagraphModel()

    data class ForyouHeaderItem2(
        val list: List<MediaDetailModel>
    ) : ParagraphModel()

    data class RelatedNewsItem(
        val list: List<News>
    ) : ParagraphModel()

    data class PostDiscussItem(
        val news: News
    ) : ParagraphModel()

    data class NorPostItem(
        val news: News
    ) : ParagraphModel()
}
