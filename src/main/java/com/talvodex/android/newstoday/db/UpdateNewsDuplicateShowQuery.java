/*
 * Reusable Room update statement that sets duplicate_show to 1 on the news row whose news_id is
 * bound to its single placeholder, leaving other columns untouched.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsDuplicateShowQuery extends SharedSQLiteStatement {
  public UpdateNewsDuplicateShowQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET duplicate_show = 1 WHERE news_id = ?";
    return _query;
  }
}
