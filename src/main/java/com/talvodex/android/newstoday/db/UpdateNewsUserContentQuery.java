/*
 * Reusable Room update statement binding user_content first, the is_liked value second, then the
 * news_id that picks the row to change.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsUserContentQuery extends SharedSQLiteStatement {
  public UpdateNewsUserContentQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET user_content = ?, is_liked=? WHERE news_id = ?";
    return _query;
  }
}
