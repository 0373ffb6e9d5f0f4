/*
 * Models a top category decoded by Gson, with a selection flag isCheck that has no SerializedName
 * and starts false. getName picks the device-language name through LanguageName.pick, and deepCopy
 * gives a copy with its own names list.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A top news category, with its name per language.
 */
public class NewsTopCategory {
  @SerializedName("category_top_id")
  private int categoryTopId;

  @SerializedName("names")
  private List<LanguageName> names = new ArrayList<>();

  @SerializedName("order_num")
  private int orderNum;

  private boolean isCheck;

  public NewsTopCategory() {
  }

  /**
   * names is stored as passed, without copying.
   */
  public NewsTopCategory(int categoryTopId, List<LanguageName> names, int orderNum) {
    this.categoryTopId = categoryTopId;
    this.names = names;
    this.orderNum = orderNum;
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

  public boolean isCheck() {
    return isCheck;
  }

  public void setCheck(boolean isCheck) {
    this.isCheck = isCheck;
  }

  public String getName() {
    // When the device language has no entry, this falls back to the first non-empty name, and then
    // to "".
    return LanguageName.pick(names, Locale.getDefault().getLanguage());
  }

  public NewsTopCategory deepCopy() {
    // Only the list is new, and its LanguageName entries are shared; a null names list would make
    // the ArrayList copy constructor throw.
    NewsTopCategory copy = new NewsTopCategory(categoryTopId, new ArrayList<>(names), orderNum);
    copy.isCheck = isCheck;
    return copy;
  }
}
