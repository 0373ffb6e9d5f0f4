/*
 * Wraps a city's local services. This list starts as an empty ArrayList, so a missing "list" key
 * yields an empty list, not null; an explicit JSON null still sets null.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The local services of a city.
 */
public class LocalServiceResp {
  @SerializedName("list")
  private List<LocalService> list = new ArrayList<>();

  public LocalServiceResp() {
  }

  public List<LocalService> getList() {
    return list;
  }

  public void setList(List<LocalService> list) {
    this.list = list;
  }
}
