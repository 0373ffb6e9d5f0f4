package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of stories (hot list, widget, morning paper) and the token of the next page.
 */
public class TopNewsResp {
  @SerializedName("list")
  private List<News> list;

  @SerializedName("token")
  private String token = "";

  public TopNewsResp() {
  }

  public List<News> getList() {
    return list;
  }

  public void setList(List<News> list) {
    this.list = list;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
