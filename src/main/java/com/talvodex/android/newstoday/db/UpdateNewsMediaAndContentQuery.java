/*
 * Reusable Room update statement with six placeholders in order: full_content, media_home_url,
 * media_name, media_icon_url, followed, then the news_id selecting the row.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsMediaAndContentQuery extends SharedSQLiteStatement {
  public UpdateNewsMediaAndContentQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, followed=?   WHERE news_id = ?";
    return _query;
  }
}
