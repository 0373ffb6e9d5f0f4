package com.talvodex.android.newstoday.network.header;

/**
 * Reported when an answer with status 502 (bad gateway) could not be read.
 */
public class ApiSever502Exception extends RuntimeException {



  public ApiSever502Exception(String message) {
    super(message);
  }
}
