/*
 * Carries a user post's text, author, place, pictures and subjects as Gson maps them from JSON.
 * Strings and lists default to empty, so a key the JSON omits leaves "" or an empty list.
 * getPublish turns publishTime into a relative label such as "5 minutes ago". contentChange
 * compares two posts only on the fields a list row shows.
 */
package com.talvodex.android.newstoday.model;

import android.content.Context;
import android.text.format.DateUtils;
import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.network.rsp.SubjectResp;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a user post (news obj_type Post), stored as JSON in the news column user_content.
 */
public class PostContent {
  @SerializedName("news_id")
  private long newsId;

  @SerializedName("content")
  private String content = "";

  @SerializedName("author")
  private String author = "";
  @SerializedName("user_id")
  private long userId;

  /**
   * May hold seconds or milliseconds; getPublish tells the two apart by size.
   */
  @SerializedName("publish_time")
  private long publishTime;

  @SerializedName("status")
  private int status;

  @SerializedName("city_id")
  private String cityId = "";

  @SerializedName("area3")
  private String area3 = "";

  @SerializedName("display_area")
  private String displayArea = "";

  @SerializedName("img_list")
  private List<PostContentImage> imgList = new ArrayList<>();

  @SerializedName("subject_id_list")
  private List<SubjectResp> subjectIdList = new ArrayList<>();

  public PostContent() {
  }

  public long getNewsId() {
    return newsId;
  }

  public void setNewsId(long newsId) {
    this.newsId = newsId;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public long getUserId() {
    return userId;
  }
  public void setUserId(long userId) {
    this.userId = userId;
  }
  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public long getPublishTime() {
    return publishTime;
  }

  public void setPublishTime(long publishTime) {
    this.publishTime = publishTime;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getCityId() {
    return cityId;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public String getArea3() {
    return area3;
  }

  public void setArea3(String area3) {
    this.area3 = area3;
  }

  public String getDisplayArea() {
    return displayArea;
  }

  public void setDisplayArea(String displayArea) {
    this.displayArea = displayArea;
  }

  public List<PostContentImage> getImgList() {
    return imgList;
  }

  public void setImgList(List<PostContentImage> imgList) {
    this.imgList = imgList;
  }

  public List<SubjectResp> getSubjectIdList() {
    return subjectIdList;
  }

  public void setSubjectIdList(List<SubjectResp> subjectIdList) {
    this.subjectIdList = subjectIdList;
  }

  public String getPublish(Context context) {
    // Values below 100000000000 are taken as seconds and multiplied by 1000. For example,
    // 1700000000 becomes 1700000000000 ms, while a value already in milliseconds passes through
    // unchanged.
    long time = publishTime < 100000000000L ? publishTime * 1000 : publishTime;
    // A missing time (0) or a negative one gives an empty label instead of a date.
    if (time <= 0) {
      return "";
    }
    // With MINUTE_IN_MILLIS as the smallest unit, anything under a minute old is shown as "0
    // minutes ago".
    return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /** Whether other differs from this in what a list row shows. */
  public boolean contentChange(PostContent other) {
    // Objects.equals lets null strings compare without error, but a null other throws. userId,
    // cityId, area3 and subjectIdList are not compared. imgList is compared element by element,
    // and PostContentImage defines no equals of its own, so two lists match only when they hold
    // the same image objects.
    return newsId != other.newsId || status != other.status || publishTime != other.publishTime
        || !java.util.Objects.equals(content, other.content) || !java.util.Objects.equals(author, other.author)
        || !java.util.Objects.equals(displayArea, other.displayArea) || !java.util.Objects.equals(imgList, other.imgList);
  }
}
