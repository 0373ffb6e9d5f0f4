/*
 * Wraps the stored comment under JSON key comment; getComment is null if the server omitted it.
 */
package com.talvodex.android.newstoday.network.rsp.comment;

import com.google.gson.annotations.SerializedName;

/**
 * The comment as the server stored it.
 */
public class AddComment {
  @SerializedName("comment")
  private Comment comment;

  public AddComment() {
  }

  public Comment getComment() {
    return comment;
  }

  public void setComment(Comment comment) {
    this.comment = comment;
  }
}
