/*
 * Gson wrapper for one candidate's details under the key "detail"; getDetail returns null when the
 * answer lacks that key.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.election.ElectionCandidateDetail;

/**
 * One candidate in detail.
 */
public class CandidateDetailResp {
  @SerializedName("detail")
  private ElectionCandidateDetail detail;

  public CandidateDetailResp() {
  }

  public ElectionCandidateDetail getDetail() {
    return detail;
  }

  public void setDetail(ElectionCandidateDetail detail) {
    this.detail = detail;
  }
}
