package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteOfflineNewsQuery extends j0_2 {
  public DeleteOfflineNewsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Removes every row whose type is 'offline'; no parameters are bound.
    final String _query = "DELETE FROM news where type='offline'";
    return _query;
  }
}
