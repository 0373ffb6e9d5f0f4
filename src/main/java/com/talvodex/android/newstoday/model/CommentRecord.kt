package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/** The user's own state of a comment or reply: shown or hidden, liked (primary key recommend_id + reply_id). */
@Entity(tableName = "comment_record", primaryKeys = ["recommend_id", "reply_id"])
data class CommentRecord(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "recommend_id") var recommendId: Long,
    @ColumnInfo(name = "reply_id") var replyId: Long,
    @ColumnInfo(name = "show") var show: Int,
    @ColumnInfo(name = "like") var like: Int,
)
