/*
 * Holds one page of replies and the page number to ask for next.
 */
package com.talvodex.android.newstoday.network.rsp.comment;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of replies to a comment.
 */
public class ReplyList {
  /**
   * Null, not empty, when the page has no list key.
   */
  @SerializedName("list")
  private List<ReplyComment> list;

  /**
   * 0 when the key is missing.
   */
  @SerializedName("next_page")
  private int nextPage;

  public ReplyList() {
  }

  public List<ReplyComment> getList() {
    return list;
  }

  public void setList(List<ReplyComment> list) {
    this.list = list;
  }

  public int getNextPage() {
    return nextPage;
  }

  public void setNextPage(int nextPage) {
    this.nextPage = nextPage;
  }
}
