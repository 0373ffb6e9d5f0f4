/*
 * Wraps the account under JSON key user; getUser returns null when that key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account.
 */
public class UserInfoRsp {
  @SerializedName("user")
  private User user;

  public UserInfoRsp() {
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }
}
