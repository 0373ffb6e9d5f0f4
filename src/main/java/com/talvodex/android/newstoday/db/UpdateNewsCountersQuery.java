/*
 * Reusable Room update statement whose five placeholders are bound in order: like_count, is_liked,
 * share_count, read_count, then the news_id selecting the row.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsCountersQuery extends SharedSQLiteStatement {
  public UpdateNewsCountersQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ? WHERE news_id = ?";
    return _query;
  }
}
