/*
 * Holds the long-form profile of a candidate as Gson reads it: title, declaration, summary,
 * introduction, positions and source address. Fields default to empty, but a JSON null can still
 * replace them with null. The Context-taking getters and politicalContent therefore return "" or
 * an empty list in that case, so callers can use the results without null checks.
 */
package com.talvodex.android.newstoday.model.election;

import android.content.Context;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A candidate in detail: their title, when they declared, a summary, an introduction, their political positions and the source of it all.
 */
public class ElectionCandidateDetail {
  @SerializedName("title")
  private String title = "";

  @SerializedName("declared")
  private String declared = "";

  @SerializedName("summary")
  private String summary = "";

  @SerializedName("intro")
  private String intro = "";

  /**
   * Gson can set this to null from a JSON null, which is why politicalContent checks for it.
   */
  @SerializedName("political")
  private List<String> political = new ArrayList<>();

  @SerializedName("source_url")
  private String sourceUrl = "";

  public ElectionCandidateDetail() {
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDeclared() {
    return declared;
  }

  public void setDeclared(String declared) {
    this.declared = declared;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public List<String> getPolitical() {
    return political;
  }

  public void setPolitical(List<String> political) {
    this.political = political;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  /**
   * The result comes from declared alone, with null turned into "".
   */
  public String getDeclaredDes(Context context) {
    return declared == null ? "" : declared;
  }

  /**
   * Same as getSummary() except that null becomes "".
   */
  public String getSummary(Context context) {
    return summary == null ? "" : summary;
  }

  /**
   * Returns the stored list itself, so a caller's changes alter this object. When the field is
   * null, the new empty list returned is not stored back.
   */
  public List<String> politicalContent() {
    return political == null ? new ArrayList<>() : political;
  }
}
