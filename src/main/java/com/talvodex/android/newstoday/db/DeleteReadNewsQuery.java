package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteReadNewsQuery extends j0_2 {
  public DeleteReadNewsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Deletes rows whose is_read is 0 and keeps those with is_read = 1.
    final String _query = "DELETE FROM news WHERE is_read = 0";
    return _query;
  }
}
