package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A story listed on a source's page (primary key news_id). */
@Entity(tableName = "media_news", primaryKeys = ["news_id"])
data class MediaNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "media_id") var mediaId: Int,
)
