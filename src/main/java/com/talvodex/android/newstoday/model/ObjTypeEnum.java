package com.talvodex.android.newstoday.model;

/**
 * Kind of a feed object (column `obj_type`): a news story, a user post, an election discussion or
 * a video. 0 is the column default, a plain story.
 */
public enum ObjTypeEnum {
  New(0),
  Post(1),
  Discuss(2),
  Video(3);

  private final int type;

  ObjTypeEnum(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
