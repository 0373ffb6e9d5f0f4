/*
 * Holds the profile of an outside sign-in account: its kind, account id, name, email, avatar and
 * token. Gson reads and writes it, and each string defaults to empty so a missing key gives ""
 * rather than null.
 */
package com.talvodex.android.newstoday.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outside account the user signed in with (type 2 Facebook, 3 Google), stored as JSON under MMKV "third_auth_key".
 */
public class ThirdAuthModel {
  /**
   * Stays 0 when the JSON has no type key, a value that is neither 2 nor 3.
   */
  @SerializedName("type")
  private int type;

  @SerializedName("id")
  private String id = "";

  @SerializedName("name")
  private String name = "";

  @SerializedName("email")
  private String email = "";

  @SerializedName("avatar")
  private String avatar = "";

  @SerializedName("token")
  private String token = "";

  /**
   * Gson uses this constructor, so the empty-string defaults apply to any key the JSON omits.
   */
  public ThirdAuthModel() {
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
