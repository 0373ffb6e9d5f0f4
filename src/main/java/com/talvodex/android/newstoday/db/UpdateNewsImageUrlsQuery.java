/*
 * Reusable Room update statement binding img_url first, org_img_url second and news_id third,
 * replacing both image addresses of one news row together.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsImageUrlsQuery extends SharedSQLiteStatement {
  public UpdateNewsImageUrlsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?";
    return _query;
  }
}
