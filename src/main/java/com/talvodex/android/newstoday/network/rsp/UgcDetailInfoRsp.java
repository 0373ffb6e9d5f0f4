/*
 * Wraps one user post delivered in story form as a News object under "news"; the field is null
 * when that key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;

/**
 * A user post as a story.
 */
public class UgcDetailInfoRsp {
  @SerializedName("news")
  private News news;

  public UgcDetailInfoRsp() {
  }

  public News getNews() {
    return news;
  }

  public void setNews(News news) {
    this.news = news;
  }
}
