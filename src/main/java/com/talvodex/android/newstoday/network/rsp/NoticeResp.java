/*
 * Holds one page of messages of any type T together with a seq value from the server; the list is
 * null when absent, and seq is 0.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages.
 */
public class NoticeResp<T> {
  /**
   * Gson fills T with the right type only when the caller parses with a full generic Type, such as
   * a TypeToken; parsing with NoticeResp.class leaves the elements as maps.
   */
  @SerializedName("list")
  private List<T> list;

  @SerializedName("seq")
  private long seq;

  public NoticeResp() {
  }

  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

  public long getSeq() {
    return seq;
  }

  public void setSeq(long seq) {
    this.seq = seq;
  }
}
