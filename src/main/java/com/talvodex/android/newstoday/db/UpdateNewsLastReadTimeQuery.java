/*
 * Reusable Room update statement binding the new last_read_time first and the row's news_id
 * second; no other column changes.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsLastReadTimeQuery extends SharedSQLiteStatement {
  public UpdateNewsLastReadTimeQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET last_read_time = ? WHERE news_id = ?";
    return _query;
  }
}
