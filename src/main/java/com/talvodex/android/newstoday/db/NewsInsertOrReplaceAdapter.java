/*
 * Writes one News into the news table with INSERT OR REPLACE. Room's EntityInsertionAdapter
 * compiles the statement from createQuery, calls bind for each entity to fill its 56 placeholders,
 * then executes it. Placeholder positions in bind follow the column list in createQuery one for
 * one, and the column names match those NewsCursorMapper reads back. When a row conflicts on a
 * unique key, SQLite deletes the old row and inserts this one, so the stored row is replaced whole
 * rather than merged.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.talvodex.android.newstoday.model.News;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsInsertOrReplaceAdapter extends EntityInsertionAdapter {
  public NewsInsertOrReplaceAdapter(RoomDatabase __db) {
    super(__db);
  }

  // The last placeholder is wrapped in nullif so that an id of 0 lets SQLite assign a new row id.
  @Override
  public String createQuery() {
    // Placeholder n takes the n-th column name, for example 21 is content_total_length and 56 is
    // id; reordering either list without the other puts values in the wrong columns.
    return "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  // bind receives Object because the adapter type is raw; anything other than a News fails at the
  // cast with a ClassCastException.
  @Override
  public void bind(SupportSQLiteStatement stmt, Object item) {
    News value = (News) item;
    stmt.bindLong(1, value.getNewsId());
    // Each nullable text getter is tested so that a null is stored as SQL NULL through bindNull
    // instead of being passed to bindString.
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getOrgImgUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getOrgImgUrl());
    }
    if (value.getImgUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getImgUrl());
    }
    if (value.getContent() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getContent());
    }
    if (value.getLinkUrl() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLinkUrl());
    }
    if (value.getAuthor() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAuthor());
    }
    if (value.getType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getType());
    }
    if (value.getNewsType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getNewsType());
    }
    // Primitive values go through bindLong with no null check; int getters widen to long, so a
    // like count of 7 is stored as the integer 7.
    stmt.bindLong(10, value.getLikeCount());
    stmt.bindLong(11, value.getPublishTime());
    if (value.getVideoId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getVideoId());
    }
    stmt.bindLong(13, value.getMediaId());
    if (value.getMediaName() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getMediaName());
    }
    if (value.getMediaIconUrl() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getMediaIconUrl());
    }
    stmt.bindLong(16, value.getFollowed());
    stmt.bindLong(17, value.getCommentCount());
    // isRead, isShown and later isLiked and isWebView return numbers, not booleans, since bindLong
    // takes them directly; they fill is_read, is_shown, is_liked and is_web_view.
    stmt.bindLong(18, value.isRead());
    stmt.bindLong(19, value.isShown());
    if (value.getMediaHomeUrl() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getMediaHomeUrl());
    }
    // getContentLength fills content_total_length, the column NewsCursorMapper reads back into the
    // same constructor slot.
    stmt.bindLong(21, value.getContentLength());
    if (value.getFullContent() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getFullContent());
    }
    if (value.getVoiceId() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getVoiceId());
    }
    // push_shown is written from the entity as it is, so a replaced row takes the entity's value
    // and loses any flag set earlier by MarkNewsPushShownQuery; is_read behaves the same way.
    stmt.bindLong(24, value.getPushShown());
    if (value.getThumbnailUrl() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getThumbnailUrl());
    }
    if (value.getTopicId() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getTopicId());
    }
    stmt.bindLong(27, value.getDuplicateShow());
    stmt.bindLong(28, value.getHotWordFlag());
    stmt.bindLong(29, value.getShareCount());
    stmt.bindLong(30, value.isLiked());
    stmt.bindLong(31, value.getReadCount());
    stmt.bindLong(32, value.getCreateTime());
    stmt.bindLong(33, value.getUpdateTime());
    if (value.getTags() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindString(34, value.getTags());
    }
    stmt.bindLong(35, value.getCategoryId());
    if (value.getAreaKeywords() == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, value.getAreaKeywords());
    }
    if (value.getImageSize() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindString(37, value.getImageSize());
    }
    if (value.getHotCommentJson() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, value.getHotCommentJson());
    }
    stmt.bindLong(39, value.isWebView());
    if (value.getArticleTag() == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, value.getArticleTag());
    }
    if (value.getCoverListJson() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, value.getCoverListJson());
    }
    if (value.getCustomInfoJson() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, value.getCustomInfoJson());
    }
    if (value.getHotTags() == null) {
      stmt.bindNull(43);
    } else {
      stmt.bindString(43, value.getHotTags());
    }
    if (value.getCategoryTags() == null) {
      stmt.bindNull(44);
    } else {
      stmt.bindString(44, value.getCategoryTags());
    }
    stmt.bindLong(45, value.getPushGroup());
    if (value.getCommentatorListJson() == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindString(46, value.getCommentatorListJson());
    }
    stmt.bindLong(47, value.getLastReadTime());
    // getShowContentType fills the column named content_type, listed at position 48 in
    // createQuery.
    stmt.bindLong(48, value.getShowContentType());
    stmt.bindLong(49, value.getResId());
    stmt.bindLong(50, value.getShowFragment());
    if (value.getAreaListJson() == null) {
      stmt.bindNull(51);
    } else {
      stmt.bindString(51, value.getAreaListJson());
    }
    if (value.getSummary() == null) {
      stmt.bindNull(52);
    } else {
      stmt.bindString(52, value.getSummary());
    }
    stmt.bindLong(53, value.getObjType());
    if (value.getUserContentJson() == null) {
      stmt.bindNull(54);
    } else {
      stmt.bindString(54, value.getUserContentJson());
    }
    if (value.getElectionContentJson() == null) {
      stmt.bindNull(55);
    } else {
      stmt.bindString(55, value.getElectionContentJson());
    }
    // The id goes to position 56, which createQuery wraps in nullif: an id of 42 is bound as 42
    // and replaces an existing row with that key, while 0 becomes NULL.
    stmt.bindLong(56, value.getId());
  }
}
