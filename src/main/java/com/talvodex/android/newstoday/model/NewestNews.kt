package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A story of the newest feed (primary key news_id). */
@Entity(tableName = "newest_news", primaryKeys = ["news_id"])
data class NewestNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "is_hot") var isHot: Int,
    @ColumnInfo(name = "is_show") var isShow: Int,
)
