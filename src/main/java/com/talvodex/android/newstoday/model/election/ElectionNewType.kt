package com.talvodex.android.newstoday.model.election

/** Which election list a stored story belongs to (column election_news.type). */
enum class ElectionNewType(val value: Int) {
    POST_DISCUSS(1),
    SCHEDULE(2),
    SCHEDULE_DETAIL(3),
    SUMMARY_CANDIDATE(4),
    SINGLE_CANDIDATE(5),
}
