package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story fetched to continue reading after a detail page, with the story it was fetched for. */
@Entity(tableName = "detail_news_req_record")
data class DetailNewsReqRecord(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "detail_news_id") var detailNewsId: Long,
    @ColumnInfo(name = "type") var type: String,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
