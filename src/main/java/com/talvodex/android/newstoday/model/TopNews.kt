package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the top (hot) list. */
@Entity(tableName = "top_news")
data class TopNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
