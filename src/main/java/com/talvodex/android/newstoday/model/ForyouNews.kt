package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the "for you" feed and the page group it came in. */
@Entity(tableName = "foryou_news")
data class ForyouNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "group") var group: Int,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
