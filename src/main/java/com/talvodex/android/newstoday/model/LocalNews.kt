/*
 * Room row of table local_news that records which story id belongs to the local feed, under its
 * own generated id.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the local feed. */
@Entity(tableName = "local_news")
data class LocalNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
