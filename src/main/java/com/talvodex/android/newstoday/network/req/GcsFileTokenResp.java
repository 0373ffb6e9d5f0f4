package com.talvodex.android.newstoday.network.req;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Where to upload files: the bearer token, the storage domain, and per file whether it is there already.
 */
public class GcsFileTokenResp {
  @SerializedName("token")
  private String token = "";

  @SerializedName("domain")
  private String domain = "";

  @SerializedName("list")
  private List<GcsFileTokenItem> list = new ArrayList<>();

  public GcsFileTokenResp() {
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public List<GcsFileTokenItem> getList() {
    return list;
  }

  public void setList(List<GcsFileTokenItem> list) {
    this.list = list;
  }
}
