package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteOldReadNewsQuery extends j0_2 {
  public DeleteOldReadNewsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Only rows strictly older than the bound publish_time, with is_read 0, go.
    final String _query = "DELETE FROM news WHERE publish_time < ? and is_read = 0";
    return _query;
  }
}
