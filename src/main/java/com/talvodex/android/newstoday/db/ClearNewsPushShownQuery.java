/*
 * Reusable Room update statement that sets push_shown back to 0 on the news row whose news_id is
 * bound to its only placeholder.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClearNewsPushShownQuery extends SharedSQLiteStatement {
  public ClearNewsPushShownQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET push_shown = 0 WHERE news_id =?";
    return _query;
  }
}
