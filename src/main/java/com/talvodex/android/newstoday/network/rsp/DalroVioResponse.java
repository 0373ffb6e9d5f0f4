/*
 * Wraps the followed cities and the dropped ones as two lists of DalroVioListItem filled by Gson.
 * Neither list has an initializer, so either is null when its key is missing, and callers must
 * check before iterating.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The followed cities and, when asked for, the recently dropped ones.
 */
public class DalroVioResponse {
  @SerializedName("list")
  private List<DalroVioListItem> list;

  /**
   * Recently dropped cities; null unless the answer carried the "history_list" key.
   */
  @SerializedName("history_list")
  private List<DalroVioListItem> historyList;

  public DalroVioResponse() {
  }

  public List<DalroVioListItem> getList() {
    return list;
  }

  public void setList(List<DalroVioListItem> list) {
    this.list = list;
  }

  public List<DalroVioListItem> getHistoryList() {
    return historyList;
  }

  public void setHistoryList(List<DalroVioListItem> historyList) {
    this.historyList = historyList;
  }
}
