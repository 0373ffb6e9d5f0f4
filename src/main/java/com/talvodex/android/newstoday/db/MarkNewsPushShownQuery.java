package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkNewsPushShownQuery extends j0_2 {
  public MarkNewsPushShownQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // push_shown is fixed at 1. ClearNewsPushShownQuery sets it back to 0.
    final String _query = "UPDATE news SET push_shown = 1 WHERE news_id =?";
    return _query;
  }
}
