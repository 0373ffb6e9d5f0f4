/*
 * Wraps the election dates as a list of ElectionSchedule read from the "list" key. With no
 * initializer, the list is null rather than empty when the server leaves it out.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.election.ElectionSchedule;
import java.util.ArrayList;
import java.util.List;

/**
 * The election dates.
 */
public class ElectionScheduleResp {
  @SerializedName("list")
  private List<ElectionSchedule> list;

  public ElectionScheduleResp() {
  }

  public List<ElectionSchedule> getList() {
    return list;
  }

  public void setList(List<ElectionSchedule> list) {
    this.list = list;
  }
}
