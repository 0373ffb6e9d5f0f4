/*
 * Models one category decoded by Gson, plus isCheck, the one field with no SerializedName, which
 * defaults to false. getName resolves a display name through LanguageName.pick using the device
 * language. deepCopy makes a copy whose lists can be changed without touching this object.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A news category under a top category, with its name per language and the countries it is offered in.
 */
public class NewsCategory {
  @SerializedName("id")
  private int id;

  @SerializedName("category_top_id")
  private int categoryTopId;

  @SerializedName("names")
  private List<LanguageName> names = new ArrayList<>();

  @SerializedName("order_num")
  private int orderNum;

  @SerializedName("countries")
  private List<String> countries = new ArrayList<>();

  /**
   * Selection flag, false until set; deepCopy carries it over.
   */
  private boolean isCheck;

  public NewsCategory() {
  }

  /**
   * countries keeps its initial empty list here, and the names list is stored as passed, not
   * copied.
   */
  public NewsCategory(int id, int categoryTopId, List<LanguageName> names, int orderNum) {
    this.id = id;
    this.categoryTopId = categoryTopId;
    this.names = names;
    this.orderNum = orderNum;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getCategoryTopId() {
    return categoryTopId;
  }

  public void setCategoryTopId(int categoryTopId) {
    this.categoryTopId = categoryTopId;
  }

  public List<LanguageName> getNames() {
    return names;
  }

  public void setNames(List<LanguageName> names) {
    this.names = names;
  }

  public int getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(int orderNum) {
    this.orderNum = orderNum;
  }

  public List<String> getCountries() {
    return countries;
  }

  public void setCountries(List<String> countries) {
    this.countries = countries;
  }

  public boolean isCheck() {
    return isCheck;
  }

  public void setCheck(boolean isCheck) {
    this.isCheck = isCheck;
  }

  /** The name in the device language, else the first one. */
  public String getName() {
    // Locale.getDefault() is read on each call, so a change of device language shows on the next
    // call. An unmatched language falls back to the first non-empty name, or to "" if there is
    // none.
    return LanguageName.pick(names, Locale.getDefault().getLanguage());
  }

  public NewsCategory deepCopy() {
    // names and countries go into new ArrayLists, so edits to the copy's lists do not reach this
    // object, while the LanguageName entries themselves stay shared. Both lists must be non-null
    // here, because the ArrayList copy constructor throws on null.
    NewsCategory copy = new NewsCategory(id, categoryTopId, new ArrayList<>(names), orderNum);
    copy.countries = new ArrayList<>(countries);
    copy.isCheck = isCheck;
    return copy;
  }
}
