/*
 * Carries one offer's name, pictures and link as Gson reads them. Every string starts as "", so a
 * missing key leaves an empty string rather than null, though an explicit JSON null still
 * overwrites it.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A local offer.
 */
public class CouponModel {
  @SerializedName("name")
  private String name = "";

  @SerializedName("icon")
  private String icon = "";

  @SerializedName("cover_url")
  private String coverUrl = "";

  /**
   * Link the offer opens; "" when the server sent none.
   */
  @SerializedName("url")
  private String url = "";

  public CouponModel() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
