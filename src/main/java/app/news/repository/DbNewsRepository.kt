/*
 * Private suspend helpers over the news database: they sync media sources, copy media name, icon
 * and home URL onto stored news, load saved news for continued reading, and clear the recommended,
 * city, local and top news tables. The continued-reading loader puts its result into a
 * caller-supplied Ref.ObjectRef instead of returning it. Each clearing helper runs its two deletes
 * inside runCatching, so any exception is swallowed.
 */
package app.news.repository

import app.dao.NewsMediaDao
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import kotlin.jvm.internal.Ref

/**
 * 基于本地数据库的新闻数据源
 */
class DbNewsRepository(private val db: NewsDb) {


    /**
     * 同步本地媒体源数据
     */
    private suspend fun cacheMediaSourceCoroutine(
        localDao: NewsMediaDao,
        newInfoList: ArrayList<NewsMedia>,
        allMediaSources: ArrayList<NewsMedia>
    ) {
        localDao.syncMedia(newInfoList, allMediaSources)
    }

    /**
     * 用媒体源数据更新本地新闻
     */
    private suspend fun cacheMediaSourceLoop(
        newInfoList: ArrayList<NewsMedia>,
        allMediaSources: ArrayList<NewsMedia>
    ) {
        // Each media entry overwrites the fields on news rows that share its mediaId;
        // allMediaSources runs second, so for a mediaId in both lists its values are the ones
        // kept.
        newInfoList.forEach {
            // 更新所有的新闻的图标和名称
            db.newsDao().updateNewsContent(
                mediaId = it.mediaId,
                mediaName = it.mediaName,
                mediaIcon = it.iconUrl,
                homeUrl = it.homeUrl
            )
        }
        allMediaSources.forEach {
            db.newsDao().updateNewsContent(
                mediaId = it.mediaId,
                mediaName = it.mediaName,
                mediaIcon = it.iconUrl,
                homeUrl = it.homeUrl
            )
        }
    }

    /**
     *  继续阅读正文需要二级去本地找完整的被保存了的全部新闻
     */
    private suspend fun continueReadNewsDetailSecond(
        allNewsRef: Ref.ObjectRef<List<News>>,
        continueNewsParameter: ContinueNewsParameter,
        currentTimeMillis: Long?
    ) {
        // 媒体源过滤
        val allMediaSources = db.newsMediaDao().getAllMedia()
        // Ids of every stored media source are passed to the query as the media filter; an empty
        // media table gives an empty id list.
        val validMediaSourceIds = mutableListOf<Int>()
        allMediaSources.forEach {
            validMediaSourceIds.add(it.mediaId)
        }

        // The caller reads the result from allNewsRef.element once this suspend call returns.
        allNewsRef.element = db.newsDao()
            .findNewsByIdTypeTimeAndStatus(
                continueNewsParameter.fromNewsId,
                continueNewsParameter.newsSaveType,
                currentTimeMillis,
                validMediaSourceIds
            )
    }

    /**
     * 清理推荐新闻数据
     */
    private suspend fun cleanForyouNews() {
        // If deleteExpired throws, deleteAll is skipped and the exception is dropped.
        runCatching {
            db.foryouNewsDao().deleteExpired()
            db.foryouNewsDao().deleteAll()
        }
    }

    /**
     * 清理城市新闻数据
     */
    private suspend fun clearCityNews(cityName: String) {
        // Same pattern: a failure in deleteByCity skips deleteAll.
        runCatching {
            db.cityNewsDao().deleteByCity(cityName)
            db.cityNewsDao().deleteAll()
        }
    }

    /**
     * 清理本地新闻数据
     */
    private suspend fun clearLocalNews() {
        // Same pattern: a failure in deleteExpired skips deleteAll.
        runCatching {
            db.localNewsDao().deleteExpired()
            db.localNewsDao().deleteAll()
        }
    }

    /**
     * 清理头条新闻数据
     */
    private suspend fun clearTopNews() {
        // Same pattern: a failure in deleteExpired skips deleteAll.
        runCatching {
            db.topNewsDao().deleteExpired()
            db.topNewsDao().deleteAll()
        }
    }

}
