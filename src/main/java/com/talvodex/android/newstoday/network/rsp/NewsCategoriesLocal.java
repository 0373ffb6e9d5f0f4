/*
 * Holds the bundled top categories and categories under the same keys, "top_list" and "list", as
 * NewsCategoriesResponse; either list is null if its key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The categories shipped with the app, used before the server's list is loaded.
 */
public class NewsCategoriesLocal {
  @SerializedName("top_list")
  private List<NewsTopCategory> topList;

  /**
   * Each category names its top category through categoryTopId rather than being nested under it.
   */
  @SerializedName("list")
  private List<NewsCategory> list;

  public NewsCategoriesLocal() {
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
