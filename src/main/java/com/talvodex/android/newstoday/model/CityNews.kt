/*
 * Each row links a story id to the city whose local feed it came from.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of a city's local feed. */
@Entity(tableName = "city_news")
data class CityNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "city_name") var cityName: String,
) {
    /**
     * An id of 0 tells Room to generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
