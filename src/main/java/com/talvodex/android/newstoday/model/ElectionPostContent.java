package com.talvodex.android.newstoday.model;

import android.content.Context;
import android.text.format.DateUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an election discussion (news obj_type Discuss), stored as JSON in the news column election_content.
 */
public class ElectionPostContent {
  @SerializedName("news_id")
  private long newsId;

  @SerializedName("content")
  private String content = "";

  @SerializedName("author")
  private String author = "";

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
  /** The side the post supports (an election.Faction value); empty when none. */
  @SerializedName("support_part")
  private String supportPart = "";
  @SerializedName("user_id")
  private long userId;

  public ElectionPostContent() {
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

  public String getSupportPart() {
    return supportPart;
  }
  public void setSupportPart(String supportPart) {
    this.supportPart = supportPart;
  }
  public long getUserId() {
    return userId;
  }
  public void setUserId(long userId) {
    this.userId = userId;
  }
  /** The supported side, or null when the post names none. */
  public election.Faction getSupportEnum() {
    return election.Faction.of(supportPart);
  }
  /** String resource of the supported side's name, or null when none. */
  public Integer getSupport() {
    election.Faction faction = getSupportEnum();
    return faction == null ? null : faction.getNameRes();
  }
  /** Colour resource of the side's badge background (neutral when none). */
  public int getSupportColor() {
    election.Faction faction = getSupportEnum();
    return (faction == null ? election.Faction.NEUTRAL : faction).getColorRes();
  }
  /** Colour resource of the side's badge text (neutral when none). */
  public int getSupportTextColor() {
    election.Faction faction = getSupportEnum();
    return (faction == null ? election.Faction.NEUTRAL : faction).getTextColorRes();
  }
  public String getPublish(Context context) {
    long time = publishTime < 100000000000L ? publishTime * 1000 : publishTime;
    if (time <= 0) {
      return "";
    }
    return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /** Whether other differs from this in what a list row shows. */
  public boolean contentChange(ElectionPostContent other) {
    return newsId != other.newsId || status != other.status || publishTime != other.publishTime
        || !java.util.Objects.equals(content, other.content) || !java.util.Objects.equals(author, other.author)
        || !java.util.Objects.equals(displayArea, other.displayArea);
  }
}
