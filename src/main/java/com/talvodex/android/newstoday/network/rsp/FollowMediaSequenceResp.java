/*
 * Wraps followed sources as NewsMedia items in the order the server returns them; the list is
 * null, not empty, when the "list" key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.NewsMedia;
import java.util.ArrayList;
import java.util.List;

/**
 * Followed sources in the requested order.
 */
public class FollowMediaSequenceResp {
  @SerializedName("list")
  private List<NewsMedia> list;

  public FollowMediaSequenceResp() {
  }

  public List<NewsMedia> getList() {
    return list;
  }

  public void setList(List<NewsMedia> list) {
    this.list = list;
  }
}
