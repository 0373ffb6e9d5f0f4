package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsUserContentQuery extends j0_2 {
  public UpdateNewsUserContentQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Writing user_content also overwrites is_liked, so both values must be supplied.
    final String _query = "UPDATE news SET user_content = ?, is_liked=? WHERE news_id = ?";
    return _query;
  }
}
