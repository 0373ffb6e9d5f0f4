/*
 * Wraps one full story as a News object under the "news" key; the field is null if the server
 * leaves that key out.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;

/**
 * One story with its whole text.
 */
public class NewsInfoRsp {
  @SerializedName("news")
  private News news;

  public NewsInfoRsp() {
  }

  public News getNews() {
    return news;
  }

  public void setNews(News news) {
    this.news = news;
  }
}
