/*
 * Each row links a story id to the media id of a followed source.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of the followed-sources feed. */
@Entity(tableName = "follow_news")
data class FollowNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "media_id") var mediaId: Int,
) {
    /**
     * An id of 0 tells Room to generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
