package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsLastReadTimeQuery extends j0_2 {
  public UpdateNewsLastReadTimeQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Bind last_read_time first and news_id second. The mapper reads last_read_time back as a
    // long.
    final String _query = "UPDATE news SET last_read_time = ? WHERE news_id = ?";
    return _query;
  }
}
