package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.k_2;

import com.talvodex.android.newstoday.model.News;

import i2.f_2;

/**
 * Binds a whole News entity to one INSERT OR REPLACE. If the row clashes with an existing one on a
 * unique key, SQLite deletes the old row and inserts the new one. Every column is rewritten and
 * nothing is merged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsInsertOrReplaceAdapter extends k_2 {
  public NewsInsertOrReplaceAdapter(d0_2 __db) {
    super(__db);
  }

  // The last placeholder is wrapped in nullif so that an id of 0 lets SQLite assign a new row id.
  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  // Bind indices 1 to 56 follow the column list in c() one for one. Adding, removing or reordering
  // a column means renumbering every later index here. The News constructor order in
  // NewsCursorMapper must change to match.
  @Override
  public void e(f_2 stmt, Object item) {
    News value = (News) item;
    stmt.e0(1, value.getNewsId());
    // Each nullable text field uses this branch shape. A null getter result goes to a separate
    // call instead of being passed on.
    if (value.getTitle() == null) {
      stmt.o0(2);
    } else {
      stmt.U(2, value.getTitle());
    }
    if (value.getOrgImgUrl() == null) {
      stmt.o0(3);
    } else {
      stmt.U(3, value.getOrgImgUrl());
    }
    if (value.getImgUrl() == null) {
      stmt.o0(4);
    } else {
      stmt.U(4, value.getImgUrl());
    }
    if (value.getContent() == null) {
      stmt.o0(5);
    } else {
      stmt.U(5, value.getContent());
    }
    if (value.getLinkUrl() == null) {
      stmt.o0(6);
    } else {
      stmt.U(6, value.getLinkUrl());
    }
    if (value.getAuthor() == null) {
      stmt.o0(7);
    } else {
      stmt.U(7, value.getAuthor());
    }
    if (value.getType() == null) {
      stmt.o0(8);
    } else {
      stmt.U(8, value.getType());
    }
    if (value.getNewsType() == null) {
      stmt.o0(9);
    } else {
      stmt.U(9, value.getNewsType());
    }
    // Numeric fields such as like_count and publish_time are bound directly, with no null branch.
    stmt.e0(10, value.getLikeCount());
    stmt.e0(11, value.getPublishTime());
    if (value.getVideoId() == null) {
      stmt.o0(12);
    } else {
      stmt.U(12, value.getVideoId());
    }
    stmt.e0(13, value.getMediaId());
    if (value.getMediaName() == null) {
      stmt.o0(14);
    } else {
      stmt.U(14, value.getMediaName());
    }
    if (value.getMediaIconUrl() == null) {
      stmt.o0(15);
    } else {
      stmt.U(15, value.getMediaIconUrl());
    }
    stmt.e0(16, value.getFollowed());
    stmt.e0(17, value.getCommentCount());
    stmt.e0(18, value.isRead());
    stmt.e0(19, value.isShown());
    if (value.getMediaHomeUrl() == null) {
      stmt.o0(20);
    } else {
      stmt.U(20, value.getMediaHomeUrl());
    }
    // getContentLength fills content_total_length; the getter and column names differ.
    stmt.e0(21, value.getContentLength());
    if (value.getFullContent() == null) {
      stmt.o0(22);
    } else {
      stmt.U(22, value.getFullContent());
    }
    if (value.getVoiceId() == null) {
      stmt.o0(23);
    } else {
      stmt.U(23, value.getVoiceId());
    }
    stmt.e0(24, value.getPushShown());
    if (value.getThumbnailUrl() == null) {
      stmt.o0(25);
    } else {
      stmt.U(25, value.getThumbnailUrl());
    }
    if (value.getTopicId() == null) {
      stmt.o0(26);
    } else {
      stmt.U(26, value.getTopicId());
    }
    stmt.e0(27, value.getDuplicateShow());
    stmt.e0(28, value.getHotWordFlag());
    stmt.e0(29, value.getShareCount());
    stmt.e0(30, value.isLiked());
    stmt.e0(31, value.getReadCount());
    stmt.e0(32, value.getCreateTime());
    stmt.e0(33, value.getUpdateTime());
    if (value.getTags() == null) {
      stmt.o0(34);
    } else {
      stmt.U(34, value.getTags());
    }
    stmt.e0(35, value.getCategoryId());
    if (value.getAreaKeywords() == null) {
      stmt.o0(36);
    } else {
      stmt.U(36, value.getAreaKeywords());
    }
    if (value.getImageSize() == null) {
      stmt.o0(37);
    } else {
      stmt.U(37, value.getImageSize());
    }
    if (value.getHotCommentJson() == null) {
      stmt.o0(38);
    } else {
      stmt.U(38, value.getHotCommentJson());
    }
    stmt.e0(39, value.isWebView());
    if (value.getArticleTag() == null) {
      stmt.o0(40);
    } else {
      stmt.U(40, value.getArticleTag());
    }
    if (value.getCoverListJson() == null) {
      stmt.o0(41);
    } else {
      stmt.U(41, value.getCoverListJson());
    }
    if (value.getCustomInfoJson() == null) {
      stmt.o0(42);
    } else {
      stmt.U(42, value.getCustomInfoJson());
    }
    if (value.getHotTags() == null) {
      stmt.o0(43);
    } else {
      stmt.U(43, value.getHotTags());
    }
    if (value.getCategoryTags() == null) {
      stmt.o0(44);
    } else {
      stmt.U(44, value.getCategoryTags());
    }
    stmt.e0(45, value.getPushGroup());
    if (value.getCommentatorListJson() == null) {
      stmt.o0(46);
    } else {
      stmt.U(46, value.getCommentatorListJson());
    }
    stmt.e0(47, value.getLastReadTime());
    // getShowContentType fills content_type, just as getArticleTag above fills article_tags.
    stmt.e0(48, value.getShowContentType());
    stmt.e0(49, value.getResId());
    stmt.e0(50, value.getShowFragment());
    if (value.getAreaListJson() == null) {
      stmt.o0(51);
    } else {
      stmt.U(51, value.getAreaListJson());
    }
    if (value.getSummary() == null) {
      stmt.o0(52);
    } else {
      stmt.U(52, value.getSummary());
    }
    stmt.e0(53, value.getObjType());
    if (value.getUserContentJson() == null) {
      stmt.o0(54);
    } else {
      stmt.U(54, value.getUserContentJson());
    }
    if (value.getElectionContentJson() == null) {
      stmt.o0(55);
    } else {
      stmt.U(55, value.getElectionContentJson());
    }
    // getId must stay at 56, the last index. The nullif wrapping in c() applies only to that
    // position.
    stmt.e0(56, value.getId());
  }
}
