/*
 * Wraps the UserPower object found under the JSON key user_power.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.network.rsp.pay.UserPower;

/**
 * What the user has paid for.
 */
public class UserPowerResp {
  /**
   * Null when the response has no user_power key; no default is set.
   */
  @SerializedName("user_power")
  private UserPower userPower;

  public UserPowerResp() {
  }

  public UserPower getUserPower() {
    return userPower;
  }

  public void setUserPower(UserPower userPower) {
    this.userPower = userPower;
  }
}
