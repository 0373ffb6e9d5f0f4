/*
 * Reusable Room delete statement, needing no bound arguments, that removes every news row whose
 * is_read column is 0, whatever its age or type.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteReadNewsQuery extends SharedSQLiteStatement {
  public DeleteReadNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM news WHERE is_read = 0";
    return _query;
  }
}
