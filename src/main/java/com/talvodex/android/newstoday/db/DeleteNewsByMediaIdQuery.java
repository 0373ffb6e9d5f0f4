package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteNewsByMediaIdQuery extends j0_2 {
  public DeleteNewsByMediaIdQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Removes every row that shares the given media_id, possibly many at once.
    final String _query = "DELETE FROM news WHERE media_id =?";
    return _query;
  }
}
