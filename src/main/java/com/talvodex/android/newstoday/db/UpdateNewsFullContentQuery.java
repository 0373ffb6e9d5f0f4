/*
 * Reusable Room update statement binding full_content first and the row's news_id second,
 * replacing that row's stored full content text.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsFullContentQuery extends SharedSQLiteStatement {
  public UpdateNewsFullContentQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET full_content =? WHERE news_id = ?";
    return _query;
  }
}
