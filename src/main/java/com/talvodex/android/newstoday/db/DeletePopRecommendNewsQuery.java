package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletePopRecommendNewsQuery extends j0_2 {
  public DeletePopRecommendNewsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Exact match on the literal type 'pop_recommend'; no parameters are bound.
    final String _query = "DELETE FROM news WHERE type = 'pop_recommend'";
    return _query;
  }
}
