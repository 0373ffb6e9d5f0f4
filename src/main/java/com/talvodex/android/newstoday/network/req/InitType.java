package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * How the app starts a session: as a guest (0), or with a Facebook (2) or Google (3) account.
 */
public class InitType {
  @SerializedName("type")
  private int type;

  public InitType() {
  }

  public InitType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public static InitType createDef() {
    return new InitType(0);
  }

  public static InitType createFacebook() {
    return new InitType(2);
  }

  public static InitType createGoogle() {
    return new InitType(3);
  }
}
