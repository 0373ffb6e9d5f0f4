package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * The user's number of followed sources after a follow or unfollow.
 */
public class FollowMediaResp {
  @SerializedName("follow_count")
  private int followCount;

  public FollowMediaResp() {
  }

  public int getFollowCount() {
    return followCount;
  }

  public void setFollowCount(int followCount) {
    this.followCount = followCount;
  }
}
