package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkNewsReadQuery extends j0_2 {
  public MarkNewsReadQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Only news_id is bound. is_read is fixed at 1 in the SQL.
    final String _query = "UPDATE news SET is_read = 1 WHERE news_id = ?";
    return _query;
  }
}
