/*
 * Defines the closed set of item variants for a news feed, each wrapping the data it carries, such
 * as News, weather, media, ad positions or election data. Two member functions decide by subtype
 * whether a plain divider or a special divider applies. The companion object holds string tags and
 * one count limit that sit beside the variants.
 */
package com.talvodex.android.newstoday.model

import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.model.election.ElectionCandidateDetail
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import app.city.FollowListItem
import java.util.UUID

/**
 * Because the class is sealed, a when over NewsModel can be exhaustive, and adding a subclass
 * means updating every such when.
 */
sealed class NewsModel {
    data class LableItem(
        val list: List<FollowListItem>
    ) : NewsModel()

    data class ForyouLocationItem(
        val desc: String = ""
    ) : NewsModel()

    data class TodayHotItem(
        val list: List<News>
    ) : NewsModel()

    data class SearchNewsItem(
        val news: News
    ) : NewsModel()

    data class CommonNewsItem(
        val news: News
    ) : NewsModel() {
        /**
         * groupId sits outside the constructor, so equals, hashCode and copy ignore it: two items
         * with the same news compare equal whatever their groupId, and copy() returns an item with
         * -1 again, which must be set afresh.
         */
        var groupId = -1
    }

    data class HotCommentNewsItem(
        val news: News
    ) : NewsModel() {
        var groupId = -1
    }

    data class ForyouHeaderItem(
        val list: List<News>?
    ) : NewsModel()

    data class TodayWeatherItem(
        val weatherInfo: WeatherInfo?,
        val list: List<News>?
    ) : NewsModel()

    data class ForyouHeaderItem2(
        val list: List<MediaDetailModel>?
    ) : NewsModel()

    data class WeatherHeaderItem(
        val weatherInfo: WeatherInfo?,
        val list: List<WeatherInfo>?
    ) : NewsModel()

    data class LocalHeaderItem(
        val list: List<LocalServiceModel>?
    ) : NewsModel()

    data class HintHeadItem(
        val desc: String
    ) : NewsModel()

    /**
     * Here desc is a constructor var, so it is part of equals and hashCode; changing it after the
     * item is stored in a hash-based collection changes its hash.
     */
    data class HintNoticeItem(
        var desc: String
    ) : NewsModel()

    data class ExpandItem(
        var desc: String
    ) : NewsModel() {
        var groupId = -1
    }

    data class BottomMoreItem(
        var desc: String
    ) : NewsModel() {
        var groupId = -1
    }

    data class BottomItem(
        var desc: String
    ) : NewsModel() {
        var groupId = -1
    }

    /**
     * Nothing ties num to medias.size; the two are set independently.
     */
    data class FollowMediaItem(
        var medias: List<NewsMedia>,
        val num: Int
    ) : NewsModel()

    /**
     * The default id is a fresh random UUID, so two AdItems built with the same positionId are
     * unequal unless an id is passed, while copy() keeps the existing id.
     */
    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString(),
    ) : NewsModel()

    data class ElectionScheduleItem(
        val scheduleInfo: ElectionSchedule,
        val isFromDetail: Boolean = false
    ) : NewsModel()

    data class ElectionScheduleBottomItem(
        var desc: String
    ) : NewsModel()

    /**
     * The list is a mutable ArrayList, so equality compares whatever contents it holds at the
     * moment of comparison.
     */
    data class ElectionCandidateSummary(val candidates: ArrayList<ElectionCandidate>) : NewsModel()

    data class ElectionSingleCandidateItem(
        val detail: ElectionCandidateDetail,
        val candidate: ElectionCandidate
    ) : NewsModel()

    data class ElectionDiscussItem(
        val news: News
    ) : NewsModel()

    data class NorPostItem(
        val news: News
    ) : NewsModel()

    data class AdSmallItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString(),
    ) : NewsModel()

    fun checkDrawDivider(): Boolean {
        /**
         * False only for AdItem, AdSmallItem and ElectionScheduleItem; every other subtype, e.g.
         * CommonNewsItem, gets true.
         */
        return !(this is AdItem || this is AdSmallItem || this is ElectionScheduleItem)
    }

    fun checkSpecialDivider(): Boolean {
        // True only for ForyouHeaderItem2 and TodayWeatherItem; both also pass checkDrawDivider,
        // so for them both checks return true.
        return this is ForyouHeaderItem2 || this is TodayWeatherItem
    }

    companion object {
        /**
         * These tags are compared as exact strings; spellings mix styles, such as "ForYou-Top" and
         * "dailyHistory", so case and punctuation must match.
         */
        const val TYPE_DEFAULT = "image"
        const val TYPE_MEDIA = "media"
        const val CONTINUE_NEWS = "ContinueNews"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_WEATHER = "weather"
        const val TYPE_LOCAL = "local"
        const val TYPE_TOPIC = "topic"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_FAVOR = "favor"
        const val TYPE_SEARCH = "search"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_DEEPLINK = "deeplink"
        /**
         * The only Int constant here; all the others are string tags.
         */
        const val MAX_HOT_HEAD_COUNT = 8
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_RELATE_NEWS = "relate_news"
        const val TYPE_OFFLINE = "offline"

        const val TYPE_HEADLINES = "headlines"
        const val TYPE_TOP = "top"
        const val TYPE_PUSH = "push"

        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_CITY = "city"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_ELECTION_CANDIDATE = "election_candidate"
        const val TYPE_ELECTION_CANDIDATE_DETAIL = "election_candidate_detail"

        const val TYPE_ELECTION_SCHEDULE = "election_schedule"
        const val TYPE_ELECTION_SCHEDULE_DETAIL = "election_schedule_detail"

        const val TYPE_TODAY = "today"
        const val TYPE_DAILY_HISTORY = "dailyHistory"
        const val TYPE_NOR_DAILY = "norDaily"

        const val TYPE_FORYOU_TOP = "ForYou-Top"

        const val TYPE_HOT_COMMENT = "hot_comment"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
    }
}
