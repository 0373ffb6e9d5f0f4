/*
 * Holds the title and text of an upgrade notice as Gson reads them. Both start as "", so a key the
 * server leaves out reads as an empty string rather than null.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A notice that an upgrade is available.
 */
public class UpgradeNoticeInfo {
  @SerializedName("title")
  private String title = "";

  @SerializedName("content")
  private String content = "";

  public UpgradeNoticeInfo() {
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
