package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * How much of a story's text is shown before "read more": per app language, else the default.
 */
public class VisibleConfig {
  @SerializedName("lang_limit")
  private Map<String, Integer> langLimit;

  @SerializedName("default_limit")
  private int defaultLimit = 300;

  public VisibleConfig() {
  }

  public Map<String, Integer> getLangLimit() {
    return langLimit;
  }

  public void setLangLimit(Map<String, Integer> langLimit) {
    this.langLimit = langLimit;
  }

  public int getDefaultLimit() {
    return defaultLimit;
  }

  public void setDefaultLimit(int defaultLimit) {
    this.defaultLimit = defaultLimit;
  }
}
