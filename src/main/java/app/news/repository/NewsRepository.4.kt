package app.news.repository

import android.text.TextUtils
import app.language.LanguageManager
import app.location.CityLocator
import app.location.getSupportedCountry
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.tencent.mmkv.MMKV

/**
 * Every method here catches Throwable, so a database failure looks like an empty list, a null or a
 * silent no-op to the caller.
 */
class NewsRepository(val db: NewsDb) {

    /**
     * 更新资讯完整文章内容
     */
    suspend fun updateNewsFullContent(news: News) {
        try {
            // A null fullContent is stored as an empty string.
            db.newsDao().insertNewsRecord(news.newsId,news.fullContent?:"",news.mediaHomeUrl,news.mediaName,news.mediaIconUrl, news.followed)
        } catch (_: Throwable) {
        }
    }

    /**
     * 但一媒体信息
     */
    suspend fun getMediaInfo(mediaId: Int): NewsMedia? {
        return try {
           db.mediaDao().getMediaById(mediaId)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * 更新资讯点赞/分享/浏览数
     */
    suspend fun updateNewsLikeShareRead(news: News) {
        try {
            val objType = news.objType
            // Any objType other than New, Discuss or Post writes nothing.
            if (objType == ObjTypeEnum.New.type) {
            db.newsDao().updateNewsScores(news.newsId,news.likeCount,news.isLiked,news.shareCount,news.readCount)
            } else if(objType == ObjTypeEnum.Discuss.type) {
                news.realElectionContent
                db.newsDao().updateNewsState(news.newsId,news.electionContentToJson(),news.isLiked)
            } else if (objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                db.newsDao().updateNewsStatus(news.newsId,news.userContentToJson(),news.isLiked)
            }
        } catch (_: Throwable) {
        }
    }

    suspend fun getMediasByCategoryTop(categoryId: Int): List<NewsMedia> {
        return try {
            val filterStorage = try {
                MMKV.k().e("media_language_filter")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // Only a stored value of 1 turns on language filtering; a missing key or a failed read
            // gives 0, which leaves it off.
            val needFilterLanguage = filterStorage == 1
            val userLanguageCode = LanguageManager.getUserLanguage()

            val countryFilterMode = try {
                MMKV.k().e("media_show_filter_type")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // Mode 3 ignores region, modes 1 and 2 prefer region when a supported country is
            // known, and any other value, including 0 after a failed read, filters by language
            // only.
            when (countryFilterMode) {
                3 -> {
                    // mode=3: 直接按语言过滤，不考虑地区
                    if (needFilterLanguage) {
                        db.mediaDao().getMediaByType(categoryId, userLanguageCode)
                    } else {
                        db.mediaDao().getMediaByCategory(categoryId)
                    }
                }
                1, 2 -> {
                    // mode=1,2: 有地区判断时，优先按地区；无地区判断时，按语言
                    val userCountry = getSupportedCountry()
                    
                    // TextUtils.isEmpty is true for null, so the !! calls below only run on a
                    // non-empty country code.
                    if (!TextUtils.isEmpty(userCountry)) {
                        // 有地区判断时，按地区过滤优先
                        if (needFilterLanguage) {
                            // mode=1,2 且有地区判断：需要同时满足地区和语言条件
                            db.mediaDao().getMediaByCategoryAndRegion(categoryId, userCountry!!, userLanguageCode)
                        } else {
                            // mode=1,2 且有地区判断但不过滤语言：只按地区过滤
                            db.mediaDao().getSubscribedMedia(categoryId, userCountry!!)
                        }
                    } else {
                        // 无地区判断时，按语言过滤
                        if (needFilterLanguage) {
                            db.mediaDao().getMediaByType(categoryId, userLanguageCode)
                        } else {
                            db.mediaDao().getMediaByCategory(categoryId)
                        }
                    }
                }
                else -> {
                    // 默认情况：按语言过滤（如果开启）
                    if (needFilterLanguage) {
                        db.mediaDao().getMediaByType(categoryId, userLanguageCode)
                    } else {
                        db.mediaDao().getMediaByCategory(categoryId)
                    }
                }
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    suspend fun updateNoInterested(news: News) {
        try {
            db.newsDao().deleteNewsById(news.newsId)
        } catch (_: Throwable) {
        }
    }


    /**
     * This always filters by the user's language and does not read the MMKV filter settings.
     */
    suspend fun getMediasByCategoryTopFilterLanguage(categoryId: Int): List<NewsMedia> {
        return try {
            db.mediaDao().getMediaByRank(
                categoryId, LanguageManager.getUserLanguage()
            )
        } catch (_: Throwable) {
            ArrayList()
        }
    }

    suspend fun updateReadTime(newsId: Long, readTime: Long) {
        try {
            db.newsDao().updateNewsTimestamp(
                newsId, readTime
            )
        } catch (_: Throwable) {
        }
    }

    suspend fun getMediasByLocation(): List<NewsMedia> {
        return try {
            val locationInfo = CityLocator.getLocationInfo()
            val cityName = locationInfo.first
            val countryCode = locationInfo.second

            // 检查是否应该显示地理位置的新闻
            if (TextUtils.isEmpty(countryCode)) {
                return ArrayList()
            }

            // 如果城市名为空，设置为空字符串
            val finalCityName = if (TextUtils.isEmpty(cityName)) "" else cityName

            db.mediaDao().getMediaByCountry(finalCityName, countryCode)
        } catch (_: Throwable) {
            ArrayList()
        }
    }
}
