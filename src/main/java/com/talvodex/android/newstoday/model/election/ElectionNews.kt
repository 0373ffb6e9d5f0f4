package com.talvodex.android.newstoday.model.election

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of an election feed; type is an ElectionNewType value. */
@Entity(tableName = "election_news")
data class ElectionNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "type") var type: Int,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
