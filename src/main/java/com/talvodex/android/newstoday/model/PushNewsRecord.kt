package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story that was shown as a push, when, and whether its badge was shown. */
@Entity(tableName = "push_news_record")
data class PushNewsRecord(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "type") var type: String,
    @ColumnInfo(name = "push_show_time") var pushShowTime: Long,
    @ColumnInfo(name = "badge_shown") var badgeShown: Int,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
