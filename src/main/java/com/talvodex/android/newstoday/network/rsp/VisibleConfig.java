package com.talvodex.android.newstoday.network.rsp;

/**
 * Server switches for what the user may see.
 */
public class VisibleConfig {

  public VisibleConfig() {
  }

}
