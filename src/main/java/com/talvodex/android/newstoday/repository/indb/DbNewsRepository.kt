/*
 * Wraps calls to the DAOs of a NewsDb in suspend functions that hide failures. Clear methods
 * ignore any Throwable. Read methods return an empty list or null instead of throwing, so callers
 * cannot tell a failed query from an empty result. The methods share no state beyond the database
 * handle and need no set call order.
 */
package com.talvodex.android.newstoday.repository.indb

import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.PreferenceNews

class DbNewsRepository(val db: NewsDb) {

    suspend fun clearTopic() {
        try {
            // Expired rows are deleted before all rows. Both calls sit in one try, so if
            // deleteExpired throws, deleteAll is skipped and nothing is reported.
            db.topicNewsDao().deleteExpired()
            db.topicNewsDao().deleteAll()
        } catch (_: Throwable) {
        }
    }

    suspend fun clearFollow() {
        try {
            db.followNewsDao().deleteExpired()
            db.followNewsDao().deleteAll()
        } catch (_: Throwable) {
        }
    }

    suspend fun cleanPreferenceNews(preferenceId: Int) {
        try {
            // As in the clear methods above, a throw in deletePreference skips deleteAll.
            db.preferenceNewsDao().deletePreference(preferenceId)
            db.preferenceNewsDao().deleteAll()
        } catch (_: Throwable) {
        }
    }

    suspend fun getPreferenceNewsCache(
        from: Int, limitSize: Int
    ): List<PreferenceNews> {
        return try {
            // The from and limitSize values go to the DAO unchanged. A failed query yields an
            // empty list, the same as a range with no rows.
            db.preferenceNewsDao().getPreferenceRange(from, limitSize)
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getPushNews(tag: String?, article: Long): News? {
        return try {
            db.newsDao().findNewsByTagAndId(tag, article)
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun clearSearch() {
        try {
            db.searchNewsDao().deleteAll()
        } catch (_: Throwable) {
        }
    }

    suspend fun getReadNews(): List<News>? {
        return try {
            // The inner return leaves the function directly. A throw still reaches the catch,
            // which gives null.
            return db.newsDao().loadExpiredNews()
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun getReadNewsLast(): List<Long>? {
        return try {
            return db.newsDao().listNewsIds()
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun getPreferenceSingleNews(
        tagName: String?,
        idList: List<Long>
    ): List<News> {
        return try {
            db.newsDao().getNewsByTypeAndIds(tagName, idList)
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getPreferences(page: Int): List<PreferenceNews> {
        return try {
            db.preferenceNewsDao().getPreferencePage(page)
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    suspend fun clearContinueReadNews(parameter: ContinueNewsParameter) {
        try {
            // Requests of the "type_post" condition type are deleted by news id and city name.
            // Every other type is deleted by news id and newsSaveType.
            if ("type_post" == parameter.conditionType) {
                db.detailNewsReqDao().deleteRequest(
                    parameter.currentNewsId,
                    parameter.cityName
                )
            } else {
                db.detailNewsReqDao().deleteRequest(
                    parameter.currentNewsId, parameter.newsSaveType
                )
            }
            parameter.currentNewsId
            parameter.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
