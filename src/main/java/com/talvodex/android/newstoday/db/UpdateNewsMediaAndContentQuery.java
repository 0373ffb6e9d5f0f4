package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateNewsMediaAndContentQuery extends j0_2 {
  public UpdateNewsMediaAndContentQuery(d0_2 __db) {
    super(__db);
  }

  @Override
  public String c() {
    // Six parameters, bound in the order listed. news_id is the sixth and last.
    final String _query = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, followed=?   WHERE news_id = ?";
    return _query;
  }
}
