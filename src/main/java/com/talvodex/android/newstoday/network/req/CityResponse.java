/*
 * Generic Gson holder for a city list under the key "list"; the list stays null when the answer
 * lacks that key.
 */
package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of cities.
 */
public class CityResponse<T> {
  @SerializedName("list")
  private List<T> list;

  public CityResponse() {
  }

  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }
}
