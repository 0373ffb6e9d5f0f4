/*
 * Holds one subject's id and name as Gson reads them. The id is a 64-bit long that stays 0 when
 * missing, and the name starts as "", so a missing key does not give null.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A subject (topic tag) users post under.
 */
public class SubjectResp {
  @SerializedName("subject_id")
  private long subjectId;

  @SerializedName("subject_name")
  private String subjectName = "";

  public SubjectResp() {
  }

  public long getSubjectId() {
    return subjectId;
  }

  public void setSubjectId(long subjectId) {
    this.subjectId = subjectId;
  }

  public String getSubjectName() {
    return subjectName;
  }

  public void setSubjectName(String subjectName) {
    this.subjectName = subjectName;
  }
}
