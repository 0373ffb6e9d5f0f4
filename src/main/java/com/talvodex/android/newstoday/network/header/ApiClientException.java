package com.talvodex.android.newstoday.network.header;

/**
 * Reported when an answer with a 4xx status could not be read.
 */
public class ApiClientException extends RuntimeException {



  public ApiClientException(String message) {
    super(message);
  }
}
