/*
 * Holds the server's answer to a version check; only hasNewVersion interprets a field, and text
 * fields default to empty strings.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version; update is 1 when it is newer than the one installed.
 */
public class VersionResp {
  @SerializedName("version_code")
  private int versionCode;

  @SerializedName("version_name")
  private String versionName = "";

  @SerializedName("content")
  private String content = "";

  /**
   * The server's update flag; 0 when the key is missing.
   */
  @SerializedName("update")
  private int update;

  /**
   * Kept as the raw integer; no method of this class reads it.
   */
  @SerializedName("force_update")
  private int forceUpdate;

  public VersionResp() {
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

  public int getUpdate() {
    return update;
  }

  public void setUpdate(int update) {
    this.update = update;
  }

  public int getForceUpdate() {
    return forceUpdate;
  }

  public void setForceUpdate(int forceUpdate) {
    this.forceUpdate = forceUpdate;
  }

  /**
   * True only for update exactly 1: a missing key (0) or any other value such as 2 gives false.
   */
  public boolean hasNewVersion() {
    return update == 1;
  }
}
