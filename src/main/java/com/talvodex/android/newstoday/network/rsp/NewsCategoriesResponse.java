/*
 * Holds the server's top categories and categories as two flat lists. Each NewsCategory points to
 * its parent through categoryTopId, and either list is null if its key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * All top categories and categories.
 */
public class NewsCategoriesResponse {
  @SerializedName("top_list")
  private List<NewsTopCategory> topList;

  @SerializedName("list")
  private List<NewsCategory> list;

  public NewsCategoriesResponse() {
  }

  public List<NewsTopCategory> getTopList() {
    return topList;
  }

  public void setTopList(List<NewsTopCategory> topList) {
    this.topList = topList;
  }

  public List<NewsCategory> getList() {
    return list;
  }

  public void setList(List<NewsCategory> list) {
    this.list = list;
  }
}
