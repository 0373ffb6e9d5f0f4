package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a GcsFileTokenResp: its key, its path, and exist 1 when the server has it already.
 */
public class GcsFileTokenItem {
  @SerializedName("file_key")
  private String fileKey = "";

  @SerializedName("path")
  private String path = "";

  @SerializedName("exist")
  private int exist;

  public GcsFileTokenItem() {
  }

  public String getFileKey() {
    return fileKey;
  }

  public void setFileKey(String fileKey) {
    this.fileKey = fileKey;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public int getExist() {
    return exist;
  }

  public void setExist(int exist) {
    this.exist = exist;
  }
}
