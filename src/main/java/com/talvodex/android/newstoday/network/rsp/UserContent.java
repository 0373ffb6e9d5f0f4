/*
 * Describes one item of the user's activity, a comment or a like, together with the story it
 * belongs to. It carries ids, the text, a time, the story's title and picture, and the name and
 * avatar of the user shown with it. Gson fills it from the named keys; strings start as "" and
 * numbers as 0, so a missing id reads as 0.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A comment or like of the user, with the story it was on.
 */
public class UserContent {
  /**
   * Id of the story the item belongs to; 0 when absent.
   */
  @SerializedName("news_id")
  private long newsId;

  /**
   * A second raw type code read from "obj_type", separate from type, whose values the field
   * comment below lists.
   */
  @SerializedName("obj_type")
  private int objType;

  /**
   * Ids of the comment and, below, of the reply, both 64-bit and 0 when their key is absent.
   */
  @SerializedName("comment_id")
  private long commentId;

  @SerializedName("reply_id")
  private long replyId;

  @SerializedName("content")
  private String content = "";

  /**
   * Creation time as the server sends it, a long that stays 0 when absent.
   */
  @SerializedName("create_time")
  private long createTime;

  /**
   * Title and picture link of the story, each "" when the server leaves it out.
   */
  @SerializedName("news_title")
  private String newsTitle = "";

  @SerializedName("news_img_url")
  private String newsImgUrl = "";

  /**
   * Name and avatar link of the user shown with the item; "" when absent.
   */
  @SerializedName("user_name")
  private String userName = "";

  @SerializedName("user_head_url")
  private String userHeadUrl = "";

  /** 1 a comment, 2 a reply, 3 a story or post (what a like was given to). */
  @SerializedName("type")
  private int type;

  public UserContent() {
  }

  public long getNewsId() {
    return newsId;
  }

  public void setNewsId(long newsId) {
    this.newsId = newsId;
  }

  public int getObjType() {
    return objType;
  }

  public void setObjType(int objType) {
    this.objType = objType;
  }

  /**
   * Returns the raw value, which is 0 when the key was missing, a value outside the three listed
   * for the field.
   */
  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public long getCommentId() {
    return commentId;
  }

  public void setCommentId(long commentId) {
    this.commentId = commentId;
  }

  public long getReplyId() {
    return replyId;
  }

  public void setReplyId(long replyId) {
    this.replyId = replyId;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public String getNewsTitle() {
    return newsTitle;
  }

  public void setNewsTitle(String newsTitle) {
    this.newsTitle = newsTitle;
  }

  public String getNewsImgUrl() {
    return newsImgUrl;
  }

  public void setNewsImgUrl(String newsImgUrl) {
    this.newsImgUrl = newsImgUrl;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserHeadUrl() {
    return userHeadUrl;
  }

  public void setUserHeadUrl(String userHeadUrl) {
    this.userHeadUrl = userHeadUrl;
  }
}
