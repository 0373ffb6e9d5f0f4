package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer; token (or nextPage) asks for the following page, empty when there is none.
 */
public class PageResponse<T> {
  @SerializedName("list")
  private List<T> list;

  @SerializedName("token")
  private String token;

  @SerializedName("next_page")
  private int nextPage;

  public PageResponse() {
  }

  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public int getNextPage() {
    return nextPage;
  }

  public void setNextPage(int nextPage) {
    this.nextPage = nextPage;
  }
}
