/*
 * Wraps one page of a source's stories as a list of News under "list"; with no initializer the
 * list is null when the key is missing.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a source's stories.
 */
public class NewsMediaPageRsp {
  @SerializedName("list")
  private List<News> list;

  public NewsMediaPageRsp() {
  }

  public List<News> getList() {
    return list;
  }

  public void setList(List<News> list) {
    this.list = list;
  }
}
