package com.talvodex.android.newstoday.network.header;

/**
 * Reported when an answer with a 5xx status could not be read.
 */
public class ApiSeverException extends RuntimeException {



  public ApiSeverException(String message) {
    super(message);
  }
}
