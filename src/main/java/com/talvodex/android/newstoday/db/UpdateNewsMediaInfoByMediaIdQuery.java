package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsMediaInfoByMediaIdQuery extends j0_2 {
  public UpdateNewsMediaInfoByMediaIdQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Keyed by media_id, so it rewrites the three media columns on every matching row.
    final String _query = "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?";
    return _query;
  }
}
