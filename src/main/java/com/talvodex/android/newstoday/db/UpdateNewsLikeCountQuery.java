/*
 * Reusable Room update statement binding like_count first and news_id second; unlike
 * UpdateNewsCountersQuery it leaves is_liked and the other counters alone.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsLikeCountQuery extends SharedSQLiteStatement {
  public UpdateNewsLikeCountQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET like_count = ? WHERE news_id = ?";
    return _query;
  }
}
