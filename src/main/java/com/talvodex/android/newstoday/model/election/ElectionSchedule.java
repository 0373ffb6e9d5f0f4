/*
 * Holds one election calendar entry read by Gson, whose start and end arrive in seconds. isFuture
 * and isProcess scale them to milliseconds and compare with the device clock, and getContentSame
 * compares two entries field by field.
 */
package com.talvodex.android.newstoday.model.election;

import com.google.gson.annotations.SerializedName;

/**
 * A date of the election calendar: title, description, its day as shown, and its start and end (seconds).
 */
public class ElectionSchedule {
  @SerializedName("id")
  private int id;

  @SerializedName("title")
  private String title = "";

  @SerializedName("desc")
  private String desc = "";

  @SerializedName("schedule_day")
  private String scheduleDay = "";

  @SerializedName("start_time")
  private long startTime;

  @SerializedName("end_time")
  private long endTime;

  public ElectionSchedule() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getScheduleDay() {
    return scheduleDay;
  }

  public void setScheduleDay(String scheduleDay) {
    this.scheduleDay = scheduleDay;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  /** Not begun yet. */
  public boolean isFuture() {
    // Seconds times 1000 gives milliseconds to match currentTimeMillis; for example, startTime 100
    // becomes 100000 ms, so the entry stays future while the clock reads below that.
    return startTime * 1000 > System.currentTimeMillis();
  }

  /** Going on now. */
  public boolean isProcess() {
    long now = System.currentTimeMillis();
    // Both ends are inclusive, so an entry cannot be future and in process at once, and once the
    // clock passes endTime both checks return false.
    return startTime * 1000 <= now && now <= endTime * 1000;
  }

  /**
   * True only when other is non-null and every field matches; Objects.equals lets two null strings
   * count as equal instead of throwing.
   */
  public boolean getContentSame(ElectionSchedule other) {
    return other != null && id == other.id && startTime == other.startTime && endTime == other.endTime
        && java.util.Objects.equals(title, other.title) && java.util.Objects.equals(desc, other.desc)
        && java.util.Objects.equals(scheduleDay, other.scheduleDay);
  }
}
