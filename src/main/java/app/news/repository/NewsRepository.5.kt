package app.news.repository

import android.text.TextUtils
import app.language.LanguageManager
import app.location.CityLocator
import app.location.getSupportedCountry
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.tencent.mmkv.MMKV

class NewsRepository(private val db: NewsDb) {
    suspend fun getMediasByLocationFilterLanguage(): List<NewsMedia> {
        return runCatching {
            val cityAndCountry = CityLocator.getCityAndCountry()
            val country = cityAndCountry.second
            // Without a country, no database query is made.
            if (TextUtils.isEmpty(country)) {
            ArrayList<NewsMedia>()
            } else {
            // A missing city becomes an empty string.
            val city = cityAndCountry.first ?: ""
            val lang = LanguageManager.getUserLanguage()
            db.newsMediaDao().getMediaByFilters(city, country, lang)
            }
        }.getOrElse { ArrayList() }
    }
    
    suspend fun getMediasByRecommend(): List<NewsMedia> {
        return runCatching {
            val isChecked = (try {
        // A failed read counts as 0, so the language filter is off.
        MMKV.k().e("media_language_filter") } catch (e: Exception) { 0 }) == 1
            val lang = LanguageManager.getUserLanguage()
            val recommend = try {
        MMKV.k().e("media_show_filter_type") } catch (e: Exception) { 0 }
            // Only types 1 and 2 filter by country; type 3, any other value, and an empty country
            // share the same fallback.
            if (recommend == 1 || recommend == 2) {
            val country = getSupportedCountry()
            if (!TextUtils.isEmpty(country)) {
            if (isChecked) db.newsMediaDao().getMediaByTypeAndRegion(1, country, lang) else db.newsMediaDao().getMediaByLevel(1, country)
            } else {
            if (isChecked) db.newsMediaDao().getMediaByLanguage(language = lang) else db.newsMediaDao().getMediaPage()
            }
            } else if (recommend == 3) {
            if (isChecked) db.newsMediaDao().getMediaByLanguage(language = lang) else db.newsMediaDao().getMediaPage()
            } else {
            if (isChecked) db.newsMediaDao().getMediaByLanguage(language = lang) else db.newsMediaDao().getMediaPage()
            }
        }.getOrElse { ArrayList() }
    }

    suspend fun getMediasByRecommendFilterLanguage(): List<NewsMedia> {
        return runCatching {
            db.newsMediaDao().getMediaByCategoryAndRegion(LanguageManager.getUserLanguage(), 1)
        }.getOrElse { ArrayList() }
    }
    suspend fun getNewsById(id: Long): News? {
        return runCatching {
        db.newsDao().findNewsByIdSuspend(id)
        }.getOrElse { null }
    }
    suspend fun getNewsByNewsId(newsId: Long): News? {
        return runCatching {
        db.newsDao().findNewsByNewsId(newsId)
        }.getOrElse { null }
    }
    suspend fun getNewsByNewsIdAll(newsId: Long): List<News>? {
        return runCatching {
        db.newsDao().loadNewsSinceId(newsId)
        }.getOrElse { null }
    }

    /**
     * 添加推送新闻
     * @param list 推送新闻列表
     * @param pushType 推送类型
     * @return 可提示的新闻数量，出错时为0
     */
    suspend fun addPushNews(pushType: Int, list: List<News>): Int {
        // Any failure returns 0, even though items processed before it have already been written.
        return runCatching {
        buildList {
        list.forEach { news ->
        news.newsType = news.mediaId.toString()
        news.type = when (pushType) {
        1 -> "resident_push"
        3 -> "hot_comment_push"
        else -> "news_push"
        }

        // Checked before the write below, so isRead reflects only rows stored before this call; a
        // news item already stored counts as read and is not returned.
        news.isRead = if (!db.newsDao().loadNewsPageById(news.newsId).isNullOrEmpty()) 1 else 0
        //新加的数据标识，需要通知
        if (news.pushShown == 0 && news.isRead == 0) {
        add(news)
        }
        // Every item is written, including those not added to the returned list.
        db.newsDao().updateNewsEntity(news)
        }
        }.size
        }.getOrElse { 0 }
    }
}
