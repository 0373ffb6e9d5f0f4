/*
 * Reusable Room update statement with no placeholders and no WHERE clause that sets is_read to 0
 * on every news row.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResetAllNewsReadQuery extends SharedSQLiteStatement {
  public ResetAllNewsReadQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET is_read = 0";
    return _query;
  }
}
