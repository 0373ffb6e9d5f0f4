package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResetAllNewsReadQuery extends j0_2 {
  public ResetAllNewsReadQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // No WHERE clause, so this sets is_read to 0 on every row in news.
    final String _query = "UPDATE news SET is_read = 0";
    return _query;
  }
}
