package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A story found by a search (primary key news_id). */
@Entity(tableName = "search_news", primaryKeys = ["news_id"])
data class SearchNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "search_key") var searchKey: String,
    @ColumnInfo(name = "link_url") var linkUrl: String,
)
