/*
 * Wraps the stored reply under JSON key reply; getReply is null if the server omitted it.
 */
package com.talvodex.android.newstoday.network.rsp.comment;

import com.google.gson.annotations.SerializedName;

/**
 * The reply as the server stored it.
 */
public class AddReply {
  @SerializedName("reply")
  private ReplyComment reply;

  public AddReply() {
  }

  public ReplyComment getReply() {
    return reply;
  }

  public void setReply(ReplyComment reply) {
    this.reply = reply;
  }
}
