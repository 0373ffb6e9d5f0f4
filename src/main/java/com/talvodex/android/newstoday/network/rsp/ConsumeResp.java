/*
 * Holds one decoded page of a category's offers as Gson fills it from the annotated keys. Neither
 * list has an initializer, so each stays null when its key is absent, and nextPageNo stays 0.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's offers, the recommended ones, and the next page number.
 */
public class ConsumeResp {
  /**
   * The offers of this page, in the order the server sent them.
   */
  @SerializedName("list")
  private List<CouponModel> list;

  @SerializedName("recommend_list")
  private List<CouponModel> recommendList;

  /**
   * Page number as the server sends it; 0 when the key is missing.
   */
  @SerializedName("next_page_no")
  private int nextPageNo;

  public ConsumeResp() {
  }

  public List<CouponModel> getList() {
    return list;
  }

  public void setList(List<CouponModel> list) {
    this.list = list;
  }

  public List<CouponModel> getRecommendList() {
    return recommendList;
  }

  public void setRecommendList(List<CouponModel> recommendList) {
    this.recommendList = recommendList;
  }

  public int getNextPageNo() {
    return nextPageNo;
  }

  public void setNextPageNo(int nextPageNo) {
    this.nextPageNo = nextPageNo;
  }
}
