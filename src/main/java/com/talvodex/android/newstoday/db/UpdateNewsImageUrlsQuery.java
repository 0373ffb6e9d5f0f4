package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsImageUrlsQuery extends j0_2 {
  public UpdateNewsImageUrlsQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Three parameters, in this order: img_url, then org_img_url, then news_id.
    final String _query = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?";
    return _query;
  }
}
