/*
 * Holds the addresses of one post picture at original, big and thumbnail size, with its pixel
 * width and height. It is filled either by Gson through the no-arg constructor or by the
 * five-argument constructor. The address fields default to empty strings, so a key the JSON omits
 * gives "" rather than null.
 */
package com.talvodex.android.newstoday.model;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a user post in its three sizes.
 */
public class PostContentImage {
  @SerializedName("original_url")
  private String originalUrl = "";

  @SerializedName("big_url")
  private String bigUrl = "";

  @SerializedName("thumb_url")
  private String thumbUrl = "";

  /**
   * Width and height stay 0 when the JSON omits them, so a caller working out an aspect ratio from
   * them must handle zero.
   */
  @SerializedName("width")
  private int width;

  @SerializedName("height")
  private int height;

  public PostContentImage() {
  }

  /**
   * Stores each argument as given, null included, in place of the empty defaults.
   */
  public PostContentImage(String originalUrl, String bigUrl, String thumbUrl, int width, int height) {
    this.originalUrl = originalUrl;
    this.bigUrl = bigUrl;
    this.thumbUrl = thumbUrl;
    this.width = width;
    this.height = height;
  }

  public String getOriginalUrl() {
    return originalUrl;
  }

  public void setOriginalUrl(String originalUrl) {
    this.originalUrl = originalUrl;
  }

  public String getBigUrl() {
    return bigUrl;
  }

  public void setBigUrl(String bigUrl) {
    this.bigUrl = bigUrl;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }
}
