package com.talvodex.android.newstoday.model

/**
 * Where a detail page was opened from, so "continue reading" can fetch and store the stories
 * that follow: the list the story came from (newsSaveType), the story on screen and the one it
 * was opened from, the city of a local list and the kind of list (conditionType).
 */
data class ContinueNewsParameter(
    var newsSaveType: String = "",
    var currentNewsId: Long = 0L,
    var fromNewsId: Long = 0L,
    var cityName: String = "",
    var conditionType: String = "",
    var isPostDiscuss: Boolean = false,
)
