package com.talvodex.android.newstoday.network.rsp;

/**
 * Answer of a preference update.
 */
public class PreferenceRes {

  public PreferenceRes() {
  }

}
