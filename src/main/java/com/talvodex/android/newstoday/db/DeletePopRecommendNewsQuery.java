/*
 * Reusable Room delete statement, needing no bound arguments, that removes every news row whose
 * type column equals the literal 'pop_recommend'.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletePopRecommendNewsQuery extends SharedSQLiteStatement {
  public DeletePopRecommendNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM news WHERE type = 'pop_recommend'";
    return _query;
  }
}
