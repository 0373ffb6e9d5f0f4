/*
 * Reusable Room update statement that sets push_shown to 1 on the news row whose news_id is bound
 * to its only placeholder, the reverse of ClearNewsPushShownQuery.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkNewsPushShownQuery extends SharedSQLiteStatement {
  public MarkNewsPushShownQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET push_shown = 1 WHERE news_id =?";
    return _query;
  }
}
