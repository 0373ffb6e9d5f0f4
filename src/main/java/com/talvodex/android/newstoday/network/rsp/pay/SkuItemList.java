/*
 * Wraps the products on sale under the JSON key list.
 */
package com.talvodex.android.newstoday.network.rsp.pay;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscription products on sale.
 */
public class SkuItemList {
  /**
   * Null when the response has no list key.
   */
  @SerializedName("list")
  private List<SkuItem> list;

  public SkuItemList() {
  }

  public List<SkuItem> getList() {
    return list;
  }

  public void setList(List<SkuItem> list) {
    this.list = list;
  }
}
