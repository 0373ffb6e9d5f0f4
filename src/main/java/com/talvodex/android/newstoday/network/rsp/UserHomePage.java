/*
 * Gson reads another user's public page into this holder; getters and setters expose id, name and
 * avatar.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * Another user's public page.
 */
public class UserHomePage {
  @SerializedName("id")
  private long id;

  /**
   * Stays empty when the JSON lacks the key, as Gson runs the no-argument constructor.
   */
  @SerializedName("name")
  private String name = "";

  @SerializedName("avatar")
  private String avatar = "";

  public UserHomePage() {
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
