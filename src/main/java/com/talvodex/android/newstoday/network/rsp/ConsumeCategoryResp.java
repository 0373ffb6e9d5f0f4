/*
 * Gson holder for a city's offer categories and the picture shown on their entry.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The offer categories of a city and the picture of their entry.
 */
public class ConsumeCategoryResp {
  /**
   * Has no default, so a missing key leaves the list null.
   */
  @SerializedName("list")
  private List<ConsumeCategory> list;

  /**
   * Defaults to an empty string, so without the key getInletImage returns "" rather than null.
   */
  @SerializedName("inlet_image")
  private String inletImage = "";

  public ConsumeCategoryResp() {
  }

  public List<ConsumeCategory> getList() {
    return list;
  }

  public void setList(List<ConsumeCategory> list) {
    this.list = list;
  }

  public String getInletImage() {
    return inletImage;
  }

  public void setInletImage(String inletImage) {
    this.inletImage = inletImage;
  }
}
