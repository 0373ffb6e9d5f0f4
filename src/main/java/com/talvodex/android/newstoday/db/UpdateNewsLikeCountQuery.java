package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

/**
 * Bind like_count first, then news_id. An id that matches no row updates nothing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsLikeCountQuery extends j0_2 {
  public UpdateNewsLikeCountQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    final String _query = "UPDATE news SET like_count = ? WHERE news_id = ?";
    return _query;
  }
}
