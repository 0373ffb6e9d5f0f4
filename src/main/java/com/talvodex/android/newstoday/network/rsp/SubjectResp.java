package com.talvodex.android.newstoday.network.rsp;

/**
 * A subject (topic tag) users post under.
 */
public class SubjectResp {
  private long subjectId;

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
