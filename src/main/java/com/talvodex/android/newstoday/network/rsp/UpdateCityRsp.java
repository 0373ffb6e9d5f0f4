package com.talvodex.android.newstoday.network.rsp;

/**
 * Answer of a city update.
 */
public class UpdateCityRsp {

  public UpdateCityRsp() {
  }

}
