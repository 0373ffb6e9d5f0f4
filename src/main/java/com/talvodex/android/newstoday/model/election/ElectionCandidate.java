/*
 * Holds one candidate as Gson reads it, and derives display facts from two coded ints, party and
 * isFollow. The three party checks split party into Democrat, Republican and every other value.
 * getBorderColor turns that split into a framework colour resource.
 */
package com.talvodex.android.newstoday.model.election;

import com.google.gson.annotations.SerializedName;

/**
 * A candidate of an election: party (1 Democrat, 2 Republican, other neutral), picture, whether out of the race, and isFollow 1 when the user follows them.
 */
public class ElectionCandidate {
  @SerializedName("id")
  private int id;

  @SerializedName("name")
  private String name = "";

  @SerializedName("head_image")
  private String headImage = "";

  @SerializedName("party")
  private int party;

  /**
   * Read from a JSON boolean, unlike isFollow, which arrives as an int.
   */
  @SerializedName("is_out")
  private boolean isOut;

  /**
   * 1 means followed. isFollow() returns the raw int and isFollowed() the yes-or-no view of it.
   */
  @SerializedName("is_follow")
  private int isFollow;

  public ElectionCandidate() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getHeadImage() {
    return headImage;
  }

  public void setHeadImage(String headImage) {
    this.headImage = headImage;
  }

  public int getParty() {
    return party;
  }

  public void setParty(int party) {
    this.party = party;
  }

  public boolean isOut() {
    return isOut;
  }

  public void setOut(boolean isOut) {
    this.isOut = isOut;
  }

  public int isFollow() {
    return isFollow;
  }

  public void setFollow(int isFollow) {
    this.isFollow = isFollow;
  }

  public boolean isFollowed() {
    return isFollow == 1;
  }

  public boolean isDemocrat() {
    return party == 1;
  }

  public boolean isRePublic() {
    return party == 2;
  }

  /**
   * Covers every value other than 1 and 2, including the default 0 when the JSON has no party.
   */
  public boolean isNeutral() {
    return party != 1 && party != 2;
  }

  /** Colour resource of the ring around the picture: the party's colour. */
  public int getBorderColor() {
    // Returns a resource id, not a colour value, so the caller must resolve it. Party 1 gives
    // holo_blue_dark, party 2 gives holo_red_dark, and 0 or any other value gives darker_gray.
    if (isDemocrat()) {
      return android.R.color.holo_blue_dark;
    }
    if (isRePublic()) {
      return android.R.color.holo_red_dark;
    }
    return android.R.color.darker_gray;
  }
}
