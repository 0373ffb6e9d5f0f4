package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer: {"code", "message", "data"}; code 0 means success.
 */
public class BaseResponse<T> {
  @SerializedName("code")
  private int code;

  @SerializedName("message")
  private String message;

  @SerializedName("data")
  private T data;

  /** Id the server gave this answer, sent back with events about its items. */
  @SerializedName("request_id")
  private String requestId;

  public BaseResponse() {
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }

  public boolean isCodeOk() {
    return code == 0;
  }
}
