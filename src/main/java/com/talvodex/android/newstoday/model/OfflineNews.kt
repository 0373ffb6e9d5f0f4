/*
 * Marks one story as kept for offline reading, as a Room row that holds only its news id.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story downloaded for offline reading. */
@Entity(tableName = "offline_news")
data class OfflineNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
) {
    /**
     * Room assigns this key on insert while it is 0, so new rows need no id of their own.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
