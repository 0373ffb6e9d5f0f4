/*
 * Wraps one election discussion post, delivered under the "news" key as a News object; the field
 * is null when that key is absent.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.model.News;

/**
 * An election discussion post as a story.
 */
public class ElectionDetailInfoRsp {
  @SerializedName("news")
  private News news;

  public ElectionDetailInfoRsp() {
  }

  public News getNews() {
    return news;
  }

  public void setNews(News news) {
    this.news = news;
  }
}
