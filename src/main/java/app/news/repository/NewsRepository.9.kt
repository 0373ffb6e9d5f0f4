package app.news.repository

import androidx.room.withTransaction
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.election.ElectionNewType

/**
 * Builds continue-reading lists from NewsDb.
 */
class NewsRepository(
    private val db: NewsDb,
) {
    /**
     * Chooses the query by conditionType. "type_election_discuss" and "type_post" always get an
     * empty list, and any unmatched type falls to the last branch. No Exception escapes: on
     * failure the stack trace is printed and an empty list is returned.
     */
    suspend fun getContinueReadNewsLocalFirst(news: News, continueNewsParameter: ContinueNewsParameter): List<News> {
        var continueReadList: MutableList<News> = mutableListOf()
        try {
            when (continueNewsParameter.conditionType) {
                "dailyHistory" -> {
                    // A null or 0 result from the insert leaves the list empty. Any other value is
                    // passed to the query.
                    db.dailyHistoryNewsDao().insertDay(news.newsId)?.let {
                        if (it != 0L) {
                            continueReadList = db.newsDao().getDailyHistoryContinueNews(news.type, it)
                                .toMutableList()
                        }
                    }
                }

                "follow" -> {
                    // Reading the followed media ids and querying with them in one transaction
                    // keeps both reads on the same database state. An empty id list is passed
                    // through as is.
                    continueReadList = db.withTransaction {
                        val mediaIds =
                            db.newsMediaDao().getAllMedia().map { it.mediaId }
                        db.newsDao().getFollowContinueNews(
                            continueNewsParameter.newsSaveType,
                            news.publishTime,
                            mediaIds
                        )
                    }.toMutableList()
                }

                "preference" -> {
                    continueReadList =
                        db.newsDao().getPreferenceContinueNews(continueNewsParameter.newsSaveType, news.publishTime)
                            .toMutableList()
                }

                "headlines" -> {
                    continueReadList =
                        db.newsDao().getHeadlineContinueNews(continueNewsParameter.newsSaveType, news.publishTime)
                            .toMutableList()
                }

                "type_election_discuss", "type_post" -> {
                }

                "election_schedule" -> {
                    // The insert and the query share a transaction, so if the query throws, the
                    // insert is rolled back and the catch below returns an empty list. The
                    // election, city and local branches follow the same shape.
                    continueReadList = db.withTransaction {
                        db.electionNewsDao().insertElectionNews(news.newsId, ElectionNewType.SCHEDULE.value)
                            ?.let {
                                // Both a null and a 0 insert result give an empty list without
                                // running the query.
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SCHEDULE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_schedule_detail" -> {
                    continueReadList = db.withTransaction {
                        db.electionNewsDao().insertElectionNews(news.newsId, ElectionNewType.SCHEDULE_DETAIL.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SCHEDULE_DETAIL.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_candidate" -> {
                    continueReadList = db.withTransaction {
                        // This branch and the next call insertElectionCandidateNews, not
                        // insertElectionNews.
                        db.electionNewsDao().insertElectionCandidateNews(news.newsId, ElectionNewType.SUMMARY_CANDIDATE.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SUMMARY_CANDIDATE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_candidate_detail" -> {
                    continueReadList = db.withTransaction {
                        db.electionNewsDao()
                            .insertElectionCandidateNews(news.newsId, ElectionNewType.SINGLE_CANDIDATE.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SINGLE_CANDIDATE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "city" -> {
                    continueReadList = db.withTransaction {
                        db.cityNewsDao().insertCity(news.newsId, continueNewsParameter.cityName)
                            ?.let {
                                if (it != 0L) {
                                    db.newsDao().getCityContinueNews(
                                        continueNewsParameter.newsSaveType, continueNewsParameter.cityName,
                                        it
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "local" -> {
                    continueReadList = db.withTransaction {
                        db.localNewsDao().insertLocalNews(news.newsId)?.let {
                            if (it != 0L) {
                                db.newsDao().getLocalContinueNews(continueNewsParameter.newsSaveType, it)
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()
                    }.toMutableList()
                }

                else -> {
                    // Fallback for every conditionType not matched above, using the today tables.
                    // newsSaveType is not used here.
                    continueReadList = db.withTransaction {
                        db.todayNewsDao().insertTodayNews(news.newsId)?.let {
                            if (it != 0L) {
                                db.newsDao().getTodayContinueNews(it)
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()
                    }.toMutableList()
                }
            }

        } catch (e: Exception) {
            // The list is assigned only after a branch completes, so any failure leaves it empty.
            e.printStackTrace()
        }
        return continueReadList
    }

}
