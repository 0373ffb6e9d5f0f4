/*
 * Reads a single flag from JSON key is_vip; isVip and setVip read and write it.
 */
package com.talvodex.android.newstoday.network.rsp.pay;

import com.google.gson.annotations.SerializedName;

/**
 * What the user has paid for.
 */
public class UserPower {
  /**
   * False when the key is missing.
   */
  @SerializedName("is_vip")
  private boolean isVip;

  public UserPower() {
  }

  public boolean isVip() {
    return isVip;
  }

  public void setVip(boolean isVip) {
    this.isVip = isVip;
  }
}
