/*
 * Describes one local service offered for a city, with its id, label, icon, link and a numeric
 * type, all filled by Gson from the named keys. The strings start as "" and the ints as 0 when a
 * key is missing.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * A local service (weather, offers, ...) offered for the user's city.
 */
public class LocalService {
  @SerializedName("id")
  private int id;

  @SerializedName("name")
  private String name = "";

  @SerializedName("icon")
  private String icon = "";

  @SerializedName("url")
  private String url = "";

  /**
   * Kind of service as a raw number from the server; 0 when absent.
   */
  @SerializedName("type")
  private int type;

  public LocalService() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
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

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
