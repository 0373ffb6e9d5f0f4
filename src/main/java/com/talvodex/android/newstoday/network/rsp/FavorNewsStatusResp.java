/*
 * Reads the server's "is_favor" flag into a boolean; a missing key leaves it false, so an absent
 * answer reads as not saved.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user saved a story.
 */
public class FavorNewsStatusResp {
  @SerializedName("is_favor")
  private boolean isFavor;

  public FavorNewsStatusResp() {
  }

  public boolean isFavor() {
    return isFavor;
  }

  public void setFavor(boolean isFavor) {
    this.isFavor = isFavor;
  }
}
