/*
 * Mirrors the signed-in account as Gson decodes it: identity, language and location, counters,
 * notification switches and profile data, each from the JSON key in its annotation. Strings start
 * as "" and lat and lon as "0", so missing keys leave them non-null, while the preference list has
 * no initializer. Three methods derive display data from the fields: showAmericanElection reads a
 * server switch, getCountryDrawableRes asks CountryCityHelper for a flag, and
 * getCountryLanguageRes maps lastCountry to language string resources.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account as the server returns it.
 */
public class User {
  /**
   * Server account id as a 64-bit number; 0 until decoded.
   */
  @SerializedName("id")
  private long id;

  @SerializedName("account_third_id")
  private String accountThirdId = "";

  /**
   * False by default, so it is true only when the server sends it as true.
   */
  @SerializedName("is_new")
  private boolean isNew;

  @SerializedName("app_language")
  private String appLanguage = "";

  /**
   * Two-letter country code read by getCountryDrawableRes and getCountryLanguageRes. The switch
   * there matches upper-case codes such as "US" exactly.
   */
  @SerializedName("last_country")
  private String lastCountry = "";

  @SerializedName("service_city_id")
  private String serviceCityId = "";

  @SerializedName("city")
  private String city = "";

  @SerializedName("user_city_show")
  private String userCityShow = "";

  /**
   * Latitude kept as text as the server sends it, "0" until decoded; lon below follows the same
   * rule, and callers parse both if they need numbers.
   */
  @SerializedName("lat")
  private String lat = "0";

  @SerializedName("lon")
  private String lon = "0";

  @SerializedName("city_name")
  private String cityName = "";

  @SerializedName("state_name")
  private String stateName = "";

  @SerializedName("city_name_ascii")
  private String cityNameAscii = "";

  @SerializedName("state_name_ascii")
  private String stateNameAscii = "";

  @SerializedName("admin_code")
  private String adminCode = "";

  @SerializedName("postal_code")
  private String postalCode = "";

  /**
   * Category ids the user prefers; null, not empty, when the key is missing.
   */
  @SerializedName("preference_categories")
  private List<Integer> preferenceCategories;

  /**
   * Count of saved stories; 0 when absent.
   */
  @SerializedName("favor_count")
  private int favorCount;

  /**
   * Count of followed sources; 0 when absent.
   */
  @SerializedName("follow_count")
  private int followCount;

  /**
   * This field and the two below are raw server values kept as ints, 0 when absent.
   */
  @SerializedName("notice_freq")
  private int noticeFreq;

  @SerializedName("sound_vibration")
  private int soundVibration;

  @SerializedName("dnd_mode")
  private int dndMode;

  /**
   * Switch read by showAmericanElection: only the value 1 turns the entry on.
   */
  @SerializedName("american_election")
  private int americanElection;

  /**
   * Raw account type from the server; 0 when absent.
   */
  @SerializedName("user_type")
  private int userType;

  @SerializedName("photo")
  private String photo = "";

  /**
   * Read from the "nickname" key, although the field and its accessors are called name.
   */
  @SerializedName("nickname")
  private String name = "";

  /** When the account was made, in seconds. */
  @SerializedName("join_time")
  private long joinTime;

  /**
   * These notice fields, down to referNotice, are raw per-kind switches, each 0 when its key is
   * missing.
   */
  @SerializedName("comment_notice")
  private int commentNotice;

  @SerializedName("like_notice")
  private int likeNotice;

  @SerializedName("like_content_notice")
  private int likeContentNotice;

  @SerializedName("reply_notice")
  private int replyNotice;

  @SerializedName("refer_notice")
  private int referNotice;

  public User() {
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getAccountThirdId() {
    return accountThirdId;
  }

  public void setAccountThirdId(String accountThirdId) {
    this.accountThirdId = accountThirdId;
  }

  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean isNew) {
    this.isNew = isNew;
  }

  public String getAppLanguage() {
    return appLanguage;
  }

  public void setAppLanguage(String appLanguage) {
    this.appLanguage = appLanguage;
  }

  public String getLastCountry() {
    return lastCountry;
  }

  public void setLastCountry(String lastCountry) {
    this.lastCountry = lastCountry;
  }

  public String getServiceCityId() {
    return serviceCityId;
  }

  public void setServiceCityId(String serviceCityId) {
    this.serviceCityId = serviceCityId;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getUserCityShow() {
    return userCityShow;
  }

  public void setUserCityShow(String userCityShow) {
    this.userCityShow = userCityShow;
  }

  public String getLat() {
    return lat;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public String getLon() {
    return lon;
  }

  public void setLon(String lon) {
    this.lon = lon;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(String stateName) {
    this.stateName = stateName;
  }

  public String getCityNameAscii() {
    return cityNameAscii;
  }

  public void setCityNameAscii(String cityNameAscii) {
    this.cityNameAscii = cityNameAscii;
  }

  public String getStateNameAscii() {
    return stateNameAscii;
  }

  public void setStateNameAscii(String stateNameAscii) {
    this.stateNameAscii = stateNameAscii;
  }

  public String getAdminCode() {
    return adminCode;
  }

  public void setAdminCode(String adminCode) {
    this.adminCode = adminCode;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public List<Integer> getPreferenceCategories() {
    return preferenceCategories;
  }

  public void setPreferenceCategories(List<Integer> preferenceCategories) {
    this.preferenceCategories = preferenceCategories;
  }

  public int getFavorCount() {
    return favorCount;
  }

  public void setFavorCount(int favorCount) {
    this.favorCount = favorCount;
  }

  public int getFollowCount() {
    return followCount;
  }

  public void setFollowCount(int followCount) {
    this.followCount = followCount;
  }

  public int getNoticeFreq() {
    return noticeFreq;
  }

  public void setNoticeFreq(int noticeFreq) {
    this.noticeFreq = noticeFreq;
  }

  public int getSoundVibration() {
    return soundVibration;
  }

  public void setSoundVibration(int soundVibration) {
    this.soundVibration = soundVibration;
  }

  public int getDndMode() {
    return dndMode;
  }

  public void setDndMode(int dndMode) {
    this.dndMode = dndMode;
  }

  public int getAmericanElection() {
    return americanElection;
  }

  public void setAmericanElection(int americanElection) {
    this.americanElection = americanElection;
  }

  public int getUserType() {
    return userType;
  }

  public String getPhoto() {
    return photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getJoinTime() {
    return joinTime;
  }

  public void setJoinTime(long joinTime) {
    this.joinTime = joinTime;
  }

  public int getCommentNotice() {
    return commentNotice;
  }

  public void setCommentNotice(int commentNotice) {
    this.commentNotice = commentNotice;
  }

  public int getLikeNotice() {
    return likeNotice;
  }

  public void setLikeNotice(int likeNotice) {
    this.likeNotice = likeNotice;
  }

  public int getLikeContentNotice() {
    return likeContentNotice;
  }

  public void setLikeContentNotice(int likeContentNotice) {
    this.likeContentNotice = likeContentNotice;
  }

  public int getReplyNotice() {
    return replyNotice;
  }

  public void setReplyNotice(int replyNotice) {
    this.replyNotice = replyNotice;
  }

  public int getReferNotice() {
    return referNotice;
  }

  public void setReferNotice(int referNotice) {
    this.referNotice = referNotice;
  }

  /** Whether the election entry is offered to this user (server switch). */
  public boolean showAmericanElection() {
    // Compares with exactly 1, so 0 (the default), 2 or any other server value gives false.
    return americanElection == 1;
  }

  /** The flag picture of lastCountry. */
  public int getCountryDrawableRes() {
    // Passes lastCountry unchanged to CountryCityHelper and returns the drawable id it gives.
    return app.location.CountryCityHelper.INSTANCE.getFlagResId(lastCountry);
  }

  /** The names (string resources) of the languages offered in lastCountry: two in US and CA. */
  public List<Integer> getCountryLanguageRes() {
    // Builds a new list on each call, so callers may change it freely.
    List<Integer> list = new ArrayList<>();
    // String.valueOf turns a null lastCountry into "null", so the switch never gets null, which
    // would throw, and that case falls through to default.
    switch (String.valueOf(lastCountry)) {
      case "US":
        list.add(com.talvodex.android.newstoday.R.string.App_English_US);
        list.add(com.talvodex.android.newstoday.R.string.App_Spanish_US);
        break;
      case "CA":
        list.add(com.talvodex.android.newstoday.R.string.App_English_Canada);
        list.add(com.talvodex.android.newstoday.R.string.App_French_Canada);
        break;
      case "BR":
        list.add(com.talvodex.android.newstoday.R.string.App_Language_Br);
        break;
      case "JP":
        list.add(com.talvodex.android.newstoday.R.string.App_Language_Jp);
        break;
      case "ID":
        list.add(com.talvodex.android.newstoday.R.string.App_Language_Id);
        break;
      case "KR":
        list.add(com.talvodex.android.newstoday.R.string.App_Language_Kr);
        break;
      // Any other code, including "" and a lower-case "us", gives the single general English
      // entry.
      default:
        list.add(com.talvodex.android.newstoday.R.string.App_Language_English);
    }
    // Holds one or two resource ids and is never empty.
    return list;
  }
}
