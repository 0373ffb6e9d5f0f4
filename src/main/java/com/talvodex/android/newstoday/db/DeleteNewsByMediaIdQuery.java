/*
 * Reusable Room delete statement that removes every news row whose media_id equals the value bound
 * to its single placeholder, whatever the row's type.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteNewsByMediaIdQuery extends SharedSQLiteStatement {
  public DeleteNewsByMediaIdQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM news WHERE media_id =?";
    return _query;
  }
}
