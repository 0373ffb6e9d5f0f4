/*
 * Reusable Room delete statement, needing no bound arguments, that removes every news row whose
 * type column equals the literal 'follow'.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteFollowNewsQuery extends SharedSQLiteStatement {
  public DeleteFollowNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM news WHERE type = 'follow' ";
    return _query;
  }
}
