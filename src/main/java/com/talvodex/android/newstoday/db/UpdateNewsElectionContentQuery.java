package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsElectionContentQuery extends j0_2 {
  public UpdateNewsElectionContentQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Also overwrites is_liked. Parameters are election_content, then is_liked, then news_id.
    final String _query = "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?";
    return _query;
  }
}
