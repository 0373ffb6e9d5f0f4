package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * The user's number of saved stories after saving or removing one.
 */
public class FavorNewsResp {
  @SerializedName("favor_count")
  private int favorCount;

  public FavorNewsResp() {
  }

  public int getFavorCount() {
    return favorCount;
  }

  public void setFavorCount(int favorCount) {
    this.favorCount = favorCount;
  }
}
