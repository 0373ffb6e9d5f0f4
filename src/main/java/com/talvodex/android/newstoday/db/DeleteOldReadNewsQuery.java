/*
 * Reusable Room delete statement removing news rows whose publish_time is earlier than the bound
 * value and whose is_read is 0, keeping rows marked 1.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteOldReadNewsQuery extends SharedSQLiteStatement {
  public DeleteOldReadNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM news WHERE publish_time < ? and is_read = 0";
    return _query;
  }
}
