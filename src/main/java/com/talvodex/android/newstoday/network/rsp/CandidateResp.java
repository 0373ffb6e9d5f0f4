/*
 * Gson wrapper for an election's candidates under "list". No default is set, so a missing key
 * leaves getList returning null rather than an empty list.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.election.ElectionCandidate;
import java.util.ArrayList;
import java.util.List;

/**
 * The candidates of an election.
 */
public class CandidateResp {
  @SerializedName("list")
  private List<ElectionCandidate> list;

  public CandidateResp() {
  }

  public List<ElectionCandidate> getList() {
    return list;
  }

  public void setList(List<ElectionCandidate> list) {
    this.list = list;
  }
}
