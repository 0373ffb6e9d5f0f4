package com.talvodex.android.newstoday.network.rsp.pay;

/**
 * What the user has paid for.
 */
public class UserPower {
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
