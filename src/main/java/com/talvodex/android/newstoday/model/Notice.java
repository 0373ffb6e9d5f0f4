package com.talvodex.android.newstoday.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message to the user about a comment, reply or like (table `notice`, primary key id).
 */
public class Notice {
  @SerializedName("id")
  private long id;

  @SerializedName("news_id")
  private long newsId;

  @SerializedName("comment_id")
  private long commentId;

  @SerializedName("reply_id")
  private long replyId;

  @SerializedName("news_img")
  private String newsImg = "";

  @SerializedName("news_title")
  private String newsTitle = "";

  @SerializedName("from_user_name")
  private String fromUserName = "";

  @SerializedName("from_user_header_url")
  private String fromUserHeaderUrl = "";

  @SerializedName("from_user_account_type")
  private int fromUserAccountType;

  @SerializedName("type")
  private int type;

  @SerializedName("obj_type")
  private int objType;

  @SerializedName("create_time")
  private long createTime;

  /**
   * 1 means reminders are on; isOpenNotify treats any other value, including the default 0, as
   * off.
   */
  @SerializedName("notice_flag")
  private int noticeFlag;

  /**
   * 1 means read. isRead() returns this raw int, and alreadyRead() gives the yes-or-no view of it.
   */
  @SerializedName("is_read")
  private int isRead;

  @SerializedName("notice_type")
  private int noticeType;

  /**
   * Gson builds notices through this constructor, so a string key missing from the JSON keeps its
   * empty default rather than null.
   */
  public Notice() {
  }

  /**
   * Each argument replaces its field's default, so a null string passed here stays null.
   * hasUserName copes with a null sender name.
   */
  public Notice(long id, long newsId, long commentId, long replyId, String newsImg, String newsTitle, String fromUserName, String fromUserHeaderUrl, int fromUserAccountType, int type, int objType, long createTime, int noticeFlag, int isRead, int noticeType) {
    this.id = id;
    this.newsId = newsId;
    this.commentId = commentId;
    this.replyId = replyId;
    this.newsImg = newsImg;
    this.newsTitle = newsTitle;
    this.fromUserName = fromUserName;
    this.fromUserHeaderUrl = fromUserHeaderUrl;
    this.fromUserAccountType = fromUserAccountType;
    this.type = type;
    this.objType = objType;
    this.createTime = createTime;
    this.noticeFlag = noticeFlag;
    this.isRead = isRead;
    this.noticeType = noticeType;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getNewsId() {
    return newsId;
  }

  public void setNewsId(long newsId) {
    this.newsId = newsId;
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

  public String getNewsImg() {
    return newsImg;
  }

  public void setNewsImg(String newsImg) {
    this.newsImg = newsImg;
  }

  public String getNewsTitle() {
    return newsTitle;
  }

  public void setNewsTitle(String newsTitle) {
    this.newsTitle = newsTitle;
  }

  public String getFromUserName() {
    return fromUserName;
  }

  public void setFromUserName(String fromUserName) {
    this.fromUserName = fromUserName;
  }

  public String getFromUserHeaderUrl() {
    return fromUserHeaderUrl;
  }

  public void setFromUserHeaderUrl(String fromUserHeaderUrl) {
    this.fromUserHeaderUrl = fromUserHeaderUrl;
  }

  public int getFromUserAccountType() {
    return fromUserAccountType;
  }

  public void setFromUserAccountType(int fromUserAccountType) {
    this.fromUserAccountType = fromUserAccountType;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getObjType() {
    return objType;
  }

  public void setObjType(int objType) {
    this.objType = objType;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public int getNoticeFlag() {
    return noticeFlag;
  }

  public void setNoticeFlag(int noticeFlag) {
    this.noticeFlag = noticeFlag;
  }

  public int isRead() {
    return isRead;
  }

  public void setRead(int isRead) {
    this.isRead = isRead;
  }

  public int getNoticeType() {
    return noticeType;
  }

  public void setNoticeType(int noticeType) {
    this.noticeType = noticeType;
  }

  public boolean alreadyRead() {
    return isRead == 1;
  }

  /**
   * Sets the flag on this object only; nothing here writes it back to storage.
   */
  public void markRead() {
    isRead = 1;
  }

  /** Whether reminders for this thread are on. */
  public boolean isOpenNotify() {
    return noticeFlag == 1;
  }

  /**
   * A null, empty or whitespace-only name counts as no name, e.g. "  " gives false.
   */
  public boolean hasUserName() {
    return fromUserName != null && !fromUserName.trim().isEmpty();
  }

  /** First letter of the sender's name, shown when there is no avatar picture. */
  public String getNameAsAvatar() {
    // Trims first, so "  ann" gives "A". With no usable name the result is "", and the trim inside
    // hasUserName keeps substring from running on an empty string. toUpperCase uses the default
    // locale.
    return hasUserName() ? fromUserName.trim().substring(0, 1).toUpperCase() : "";
  }
}
