package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the "today" feed and the page group it came in. */
@Entity(tableName = "today_news")
data class TodayNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "group") var group: Int,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
