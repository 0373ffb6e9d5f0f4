package app.news.repository

import androidx.room.withTransaction
import app.detail.cover.ErrorReporter
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.CityNews
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.TodayNews
import java.util.Objects

// Repository over the local news database.
class NewsRepository(
    val db: NewsDb,
) {
    /**
     * Any failure, including an Error, yields an empty list without a report. A null cityName is
     * passed to the DAO as is.
     */
    suspend fun getCityNewsCache(cityName: String?, cityId: Int): List<CityNews> {
        return try {
            db.cityNewsDao().getCityNews(cityName, cityId)
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getTodayNews(category: Int): List<TodayNews> {
        return try {
            db.todayNewsDao().getTodayPage(category)
        } catch (e: Throwable) {
            ErrorReporter.report("getTodayNews", e)
            mutableListOf()
        }
    }

    /**
     * Loads the entries that follow the current one, keyed by the order index stored for
     * currentNewsId within fromNewsId and newsSaveType.
     */
    suspend fun getContinueReadNewsDetailSecond(param: ContinueNewsParameter): List<News> {
        var subClickNewsList: List<News> = mutableListOf()
        Objects.toString(param)
        try {
            val currentOrderIndex = db.newsOrderDao().getOrderIndex(
                currentNewsId = param.currentNewsId,
                fromNewsId = param.fromNewsId,
                newsSaveType = param.newsSaveType,
            )
            // When no order index is stored for this current and from pair, no query runs and the
            // empty list is returned.
            currentOrderIndex?.let {
                // conditionType is matched as an exact string, and every unlisted value falls back
                // to the plain next-news query. The election variants all share one query.
                when (param.conditionType) {
                    "election_candidate" -> {
                        subClickNewsList = db.electionNewsDao().getNextElectionNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "preference" -> {
                        subClickNewsList =
                            db.newsDao().getNextPreferenceNews(param.fromNewsId, param.newsSaveType, currentOrderIndex)
                    }

                    "follow" -> {
                        // Media ids and the follow query are read in one transaction, so the id
                        // list matches the media table the query sees.
                        db.withTransaction {
                            val medias = db.newsMediaDao().getAllMedia()
                            val mediaIds = mutableListOf<Int>()
                            medias.forEach {
                                mediaIds.add(it.mediaId)
                            }
                            subClickNewsList = db.newsDao().getNextFollowNews(
                                mediaIds,
                                param.fromNewsId,
                                param.newsSaveType,
                                currentOrderIndex,
                            )
                        }
                    }

                    "dailyHistory" -> {
                        subClickNewsList = db.newsDao().getNextDailyHistoryNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "election_schedule_detail" -> {
                        subClickNewsList = db.electionNewsDao().getNextElectionNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "election_candidate_detail" -> {
                        subClickNewsList = db.electionNewsDao().getNextElectionNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "headlines" -> {
                        subClickNewsList =
                            db.newsDao().getNextHeadlineNews(param.fromNewsId, param.newsSaveType, currentOrderIndex)
                    }

                    "local" -> db.newsDao().getNextLocalNews(
                        param.fromNewsId,
                        param.newsSaveType,
                        currentOrderIndex,
                    )

                    "type_post" -> {}

                    "election_schedule" -> {
                        subClickNewsList = db.electionNewsDao().getNextElectionNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    else -> {
                        subClickNewsList = db.newsDao().getNextNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error still propagates; any other failure
            // leaves the result empty.
            e.printStackTrace()
        }
        subClickNewsList.size
        return subClickNewsList
    }

    /**
     * This is not suspending, so the DAO call runs on the caller's thread, and the caller must
     * pick a suitable one.
     */
    fun getNewsList(status: Boolean): List<News> {
        return try {
            if (status) {
                db.newsDao().getNewsWhenStatusOn()
            } else {
                db.newsDao().getNewsWhenStatusOff()
            }
        } catch (e: Throwable) {
            ErrorReporter.report("getTodayNews", e)
            mutableListOf()
        }
    }

    /**
     * Unlike the following-page variant, no order index is looked up. Each branch queries from
     * currentNewsId itself under newsSaveType.
     */
    suspend fun getContinueReadNewsDetailSelf(param: ContinueNewsParameter): List<News> {
        var subClickNewsList: List<News> = mutableListOf()
        Objects.toString(param)
        try {
            when (param.conditionType) {
                "election_candidate" -> {
                    subClickNewsList = db.electionNewsDao().getElectionNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "preference" -> {
                    subClickNewsList = db.newsDao().getPreferenceNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "follow" -> {
                    // As in the following-page lookup, the followed media ids and the news query
                    // share one transaction.
                    db.withTransaction {
                        val medias = db.newsMediaDao().getAllMedia()
                        val mediaIds = mutableListOf<Int>()
                        medias.forEach {
                            mediaIds.add(it.mediaId)
                        }
                        subClickNewsList =
                            db.newsDao().getFollowNewsFrom(param.currentNewsId, param.newsSaveType, mediaIds)
                    }
                }

                "dailyHistory" -> {
                    subClickNewsList =
                        db.newsDao().getDailyHistoryNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "election_schedule_detail" -> {
                    subClickNewsList = db.electionNewsDao().getElectionNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "election_candidate_detail" -> {
                    subClickNewsList = db.electionNewsDao().getElectionNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "headlines" -> {
                    subClickNewsList =
                        db.newsDao().getHeadlineNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "city" -> {
                    // "city", "type_election_discuss" and "type_post" all use the city query, so
                    // cityName is passed through for each of them.
                    subClickNewsList =
                        db.newsDao().getCityNewsFrom(param.currentNewsId, param.newsSaveType, param.cityName)
                }

                "local" -> {
                    subClickNewsList =
                        db.newsDao().getLocalNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "type_election_discuss", "type_post" -> {
                    subClickNewsList = db.newsDao().getCityNewsFrom(
                        param.currentNewsId,
                        param.newsSaveType,
                        param.cityName,
                    )
                }

                "election_schedule" -> {
                    subClickNewsList = db.electionNewsDao().getElectionNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                else -> {
                    subClickNewsList =
                        db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        subClickNewsList.size
        return subClickNewsList
    }

    suspend fun insertCityNews(list: List<CityNews>) {
        try {
            // The whole list goes to the DAO in one call. Any failure is swallowed without a
            // report.
            db.cityNewsDao().insertAll(list)
        } catch (_: Throwable) {
            // insertion failures are ignored
        }
    }

}
