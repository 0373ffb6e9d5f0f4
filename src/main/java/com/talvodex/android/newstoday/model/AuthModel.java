/*
 * Gson fills these fields from the login response by their serialized names, and the class only
 * holds them behind plain getters and setters with no checks. Fields that the JSON lacks stay
 * null, except token, which stays empty.
 */
package com.talvodex.android.newstoday.model;

import com.google.gson.annotations.SerializedName;
import com.talvodex.android.newstoday.network.rsp.User;
import com.talvodex.android.newstoday.network.rsp.VisibleConfig;
import com.talvodex.android.newstoday.network.rsp.pay.UserPower;
import java.util.ArrayList;
import java.util.List;

/**
 * Login answer, stored as JSON under MMKV "key_auth_model".
 */
public class AuthModel {
  @SerializedName("user")
  private User user;

  @SerializedName("config")
  private VisibleConfig config;

  @SerializedName("user_power")
  private UserPower userPower;

  /**
   * Null when the response has no follow_list. The setter stores the list it is given.
   */
  @SerializedName("follow_list")
  private List<NewsMedia> followList;

  /**
   * The public no-arg constructor lets Gson run this initializer, so a missing token stays empty.
   * An explicit JSON null still sets it to null.
   */
  @SerializedName("token")
  private String token = "";

  public AuthModel() {
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public VisibleConfig getConfig() {
    return config;
  }

  public void setConfig(VisibleConfig config) {
    this.config = config;
  }

  public UserPower getUserPower() {
    return userPower;
  }

  public void setUserPower(UserPower userPower) {
    this.userPower = userPower;
  }

  public List<NewsMedia> getFollowList() {
    return followList;
  }

  public void setFollowList(List<NewsMedia> followList) {
    this.followList = followList;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
