/*
 * Wraps the stories related to one story as a list of News under "list"; the list is null rather
 * than empty when the key is missing.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;
import java.util.ArrayList;
import java.util.List;

/**
 * Stories related to a story.
 */
public class RelateRsp {
  @SerializedName("list")
  private List<News> list;

  public RelateRsp() {
  }

  public List<News> getList() {
    return list;
  }

  public void setList(List<News> list) {
    this.list = list;
  }
}
