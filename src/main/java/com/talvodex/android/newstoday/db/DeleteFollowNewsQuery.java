package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteFollowNewsQuery extends j0_2 {
  public DeleteFollowNewsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Deletes by the literal type 'follow' and takes no parameters.
    final String _query = "DELETE FROM news WHERE type = 'follow' ";
    return _query;
  }
}
