/*
 * Carries a list's paging position (server token, page number and time limit) in Gson-named
 * fields. Being Serializable, it can be passed between components.
 */
package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * Paging state of a news list, handed to the detail screen so it can keep loading the same list.
 */
public class LoadParamBean implements java.io.Serializable {
  @SerializedName("req_token")
  private String reqToken = "";

  @SerializedName("page")
  private int page;

  @SerializedName("max_time")
  private long maxTime;

  /**
   * Starts true, so a new instance, or one read without this key, counts as having more to load
   * until it is set false.
   */
  @SerializedName("has_next")
  private boolean hasNext = true;

  public LoadParamBean() {
  }

  /**
   * Leaves hasNext at its default of true.
   */
  public LoadParamBean(String reqToken, int page, long maxTime) {
    this.reqToken = reqToken;
    this.page = page;
    this.maxTime = maxTime;
  }

  public String getReqToken() {
    return reqToken;
  }

  public void setReqToken(String reqToken) {
    this.reqToken = reqToken;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public long getMaxTime() {
    return maxTime;
  }

  public void setMaxTime(long maxTime) {
    this.maxTime = maxTime;
  }

  public boolean getHasNext() {
    return hasNext;
  }

  public void setHasNext(boolean hasNext) {
    this.hasNext = hasNext;
  }
}
