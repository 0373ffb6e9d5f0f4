/*
 * Reusable Room update statement binding three placeholders in order: the election_content text,
 * the is_liked value, then the news_id that picks the row.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsElectionContentQuery extends SharedSQLiteStatement {
  public UpdateNewsElectionContentQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?";
    return _query;
  }
}
