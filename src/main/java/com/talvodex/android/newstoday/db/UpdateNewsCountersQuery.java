package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsCountersQuery extends j0_2 {
  public UpdateNewsCountersQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Five parameters: like_count, is_liked, share_count and read_count, then news_id fifth.
    final String _query = "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ? WHERE news_id = ?";
    return _query;
  }
}
