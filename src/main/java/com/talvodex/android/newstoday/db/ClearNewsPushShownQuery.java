package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClearNewsPushShownQuery extends j0_2 {
  public ClearNewsPushShownQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Reverses MarkNewsPushShownQuery for one row by writing push_shown = 0.
    final String _query = "UPDATE news SET push_shown = 0 WHERE news_id =?";
    return _query;
  }
}
