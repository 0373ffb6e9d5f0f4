package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the "this day in history" feed, keyed by its day. */
@Entity(tableName = "daily_history_news")
data class DailyHistoryNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "daily_time") var dailyTime: Long,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
