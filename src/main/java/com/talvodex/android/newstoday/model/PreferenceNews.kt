/*
 * Maps one Room row that ties a news id to the preferred category it was loaded under, with the
 * category name kept beside its id.
 */
package com.talvodex.android.newstoday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A story of a preferred-category feed. */
@Entity(tableName = "preference_news")
data class PreferenceNews(
    @ColumnInfo(name = "news_id") var newsId: Long,
    @ColumnInfo(name = "category_id") var categoryId: Int,
    @ColumnInfo(name = "category_name") var categoryName: String,
) {
    /**
     * Room assigns this key on insert while it is 0. Rows are told apart by it, so the same newsId
     * can appear in more than one row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
