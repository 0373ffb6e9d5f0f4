/*
 * Describes one subscription product from the server: its sku, length in months and price as text.
 */
package com.talvodex.android.newstoday.network.rsp.pay;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription product; isBuy marks the one the user holds.
 */
public class SkuItem {
  @SerializedName("sku")
  private String sku = "";

  @SerializedName("month_num")
  private int monthNum;

  /**
   * Kept as the server's text, so no number parsing happens here.
   */
  @SerializedName("price")
  private String price = "";

  /**
   * Has no SerializedName; false until setBuy marks the held product.
   */
  private boolean isBuy;

  public SkuItem() {
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public int getMonthNum() {
    return monthNum;
  }

  public void setMonthNum(int monthNum) {
    this.monthNum = monthNum;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public boolean isBuy() {
    return isBuy;
  }

  public void setBuy(boolean isBuy) {
    this.isBuy = isBuy;
  }
}
