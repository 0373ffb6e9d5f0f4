/*
 * Wraps the topic names offered as preferences, as plain strings under "list"; the list is null
 * when the server leaves that key out.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The topics the user may pick as preferences.
 */
public class TopicsResp {
  @SerializedName("list")
  private List<String> list;

  public TopicsResp() {
  }

  public List<String> getList() {
    return list;
  }

  public void setList(List<String> list) {
    this.list = list;
  }
}
