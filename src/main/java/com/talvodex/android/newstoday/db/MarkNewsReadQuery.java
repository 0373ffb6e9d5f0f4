/*
 * Reusable Room update statement that sets is_read to 1 on the news row whose news_id is bound to
 * its only placeholder.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkNewsReadQuery extends SharedSQLiteStatement {
  public MarkNewsReadQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET is_read = 1 WHERE news_id = ?";
    return _query;
  }
}
