package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsFullContentQuery extends j0_2 {
  public UpdateNewsFullContentQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Only full_content changes here. The media columns are left as they were.
    final String _query = "UPDATE news SET full_content =? WHERE news_id = ?";
    return _query;
  }
}
