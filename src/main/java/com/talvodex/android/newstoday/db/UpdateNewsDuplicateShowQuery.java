package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsDuplicateShowQuery extends j0_2 {
  public UpdateNewsDuplicateShowQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // duplicate_show is fixed at 1 in the SQL; only news_id is bound.
    final String _query = "UPDATE news SET duplicate_show = 1 WHERE news_id = ?";
    return _query;
  }
}
