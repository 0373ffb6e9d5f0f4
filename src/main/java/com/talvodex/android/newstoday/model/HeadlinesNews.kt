/*
 * Each row stores the id of one headlines story.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the headlines feed. */
@Entity(tableName = "headlines_news")
data class HeadlinesNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
) {
    /**
     * An id of 0 lets Room generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
