/*
 * Reusable Room update statement binding media_name, media_icon_url and media_home_url, then a
 * media_id, so it rewrites those three fields on every news row from that media.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsMediaInfoByMediaIdQuery extends SharedSQLiteStatement {
  public UpdateNewsMediaInfoByMediaIdQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?";
    return _query;
  }
}
