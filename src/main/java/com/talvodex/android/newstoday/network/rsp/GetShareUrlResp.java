package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * The link to share a story with.
 */
public class GetShareUrlResp {
  @SerializedName("url")
  private String url = "";

  public GetShareUrlResp() {
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
