package com.talvodex.android.newstoday.network.rsp;

/**
 * An encrypted answer: the signing key and the encrypted payload (names as the server sends them).
 */
public class CryptRsp {
  private String sign_key;

  private String encryp_buffer;

  public CryptRsp() {
  }

  public String getSign_key() {
    return sign_key;
  }

  public void setSign_key(String sign_key) {
    this.sign_key = sign_key;
  }

  public String getEncryp_buffer() {
    return encryp_buffer;
  }

  public void setEncryp_buffer(String encryp_buffer) {
    this.encryp_buffer = encryp_buffer;
  }
}
