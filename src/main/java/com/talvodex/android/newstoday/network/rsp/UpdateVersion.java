/*
 * Holds a forced update's version number, version name and text as Gson reads them. The strings
 * start as "" and versionCode as 0, so a missing key never yields null.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A forced update stored for the update guide.
 */
public class UpdateVersion {
  @SerializedName("version_code")
  private int versionCode;

  @SerializedName("version_name")
  private String versionName = "";

  /**
   * Text shown with the update; "" when absent.
   */
  @SerializedName("content")
  private String content = "";

  public UpdateVersion() {
  }

  public int getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
