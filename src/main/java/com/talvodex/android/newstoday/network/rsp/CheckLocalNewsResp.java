/*
 * Gson holder for the number of new local stories; a missing key leaves count at 0.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * How many new local stories there are.
 */
public class CheckLocalNewsResp {
  @SerializedName("count")
  private int count;

  public CheckLocalNewsResp() {
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
