package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * How many unread messages there are, and the sequence number to ask from next time.
 */
public class CheckRemindResponse {
  @SerializedName("count")
  private int count;

  @SerializedName("seq")
  private long seq;

  public CheckRemindResponse() {
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public long getSeq() {
    return seq;
  }

  public void setSeq(long seq) {
    this.seq = seq;
  }
}
