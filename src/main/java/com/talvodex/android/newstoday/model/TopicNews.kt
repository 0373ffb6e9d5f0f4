/*
 * Maps one Room row holding the id of a story in the topic feed.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the topic feed. */
@Entity(tableName = "topic_news")
data class TopicNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
) {
    /**
     * Room assigns this key on insert while it is 0, so rows are told apart by it and not by
     * newsId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
