/*
 * Rewrites one stored news row from a News object. Room compiles createQuery once and reuses the
 * statement, calling bind for each entity to fill its 57 placeholders before executing it.
 * Positions 1 to 55 follow the column list in order, 56 rewrites id and 57 selects the row by id.
 * Text fields bind SQL NULL when their getter returns null, while every numeric or flag field is
 * bound with bindLong and no null check.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.talvodex.android.newstoday.model.News;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Entities reach bind typed as Object, so callers must pass News instances; anything else fails
 * with ClassCastException at the cast in bind.
 */
public final class NewsUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public NewsUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR REPLACE means a new value that clashes with a UNIQUE or PRIMARY KEY constraint
        // on another row deletes that other row instead of aborting. Placeholders are numbered
        // from 1 in the order the ? marks appear, so adding, removing or reordering a column here
        // means shifting every later index in bind.
        return "UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // bind only fills values; acquiring, executing and releasing the statement are left to the
        // adapter's update handling.
        News news = (News) obj;
        statement.bindLong(1, news.getNewsId());
        // Each text column follows this pattern: a null getter result binds SQL NULL, because
        // bindString rejects null, otherwise the string itself is bound.
        if (news.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, news.getTitle());
        }
        if (news.getOrgImgUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, news.getOrgImgUrl());
        }
        if (news.getImgUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, news.getImgUrl());
        }
        if (news.getContent() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, news.getContent());
        }
        if (news.getLinkUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, news.getLinkUrl());
        }
        if (news.getAuthor() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, news.getAuthor());
        }
        if (news.getType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, news.getType());
        }
        if (news.getNewsType() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, news.getNewsType());
        }
        statement.bindLong(10, news.getLikeCount());
        statement.bindLong(11, news.getPublishTime());
        if (news.getVideoId() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, news.getVideoId());
        }
        statement.bindLong(13, news.getMediaId());
        if (news.getMediaName() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, news.getMediaName());
        }
        if (news.getMediaIconUrl() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, news.getMediaIconUrl());
        }
        statement.bindLong(16, news.getFollowed());
        statement.bindLong(17, news.getCommentCount());
        // is_read and is_shown go through bindLong, so these flags are stored as integers; SQLite
        // has no separate boolean type.
        statement.bindLong(18, news.isRead());
        statement.bindLong(19, news.isShown());
        if (news.getMediaHomeUrl() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, news.getMediaHomeUrl());
        }
        // Column content_total_length is filled from getContentLength; the names differ, so match
        // column to getter by position, not by name.
        statement.bindLong(21, news.getContentLength());
        if (news.getFullContent() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, news.getFullContent());
        }
        if (news.getVoiceId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, news.getVoiceId());
        }
        statement.bindLong(24, news.getPushShown());
        if (news.getThumbnailUrl() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, news.getThumbnailUrl());
        }
        if (news.getTopicId() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, news.getTopicId());
        }
        statement.bindLong(27, news.getDuplicateShow());
        statement.bindLong(28, news.getHotWordFlag());
        statement.bindLong(29, news.getShareCount());
        statement.bindLong(30, news.isLiked());
        statement.bindLong(31, news.getReadCount());
        statement.bindLong(32, news.getCreateTime());
        statement.bindLong(33, news.getUpdateTime());
        if (news.getTags() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, news.getTags());
        }
        statement.bindLong(35, news.getCategoryId());
        if (news.getAreaKeywords() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, news.getAreaKeywords());
        }
        if (news.getImageSize() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, news.getImageSize());
        }
        if (news.getHotCommentJson() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, news.getHotCommentJson());
        }
        statement.bindLong(39, news.isWebView());
        if (news.getArticleTag() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, news.getArticleTag());
        }
        if (news.getCoverListJson() == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, news.getCoverListJson());
        }
        if (news.getCustomInfoJson() == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, news.getCustomInfoJson());
        }
        if (news.getHotTags() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, news.getHotTags());
        }
        if (news.getCategoryTags() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, news.getCategoryTags());
        }
        statement.bindLong(45, news.getPushGroup());
        if (news.getCommentatorListJson() == null) {
            statement.bindNull(46);
        } else {
            statement.bindString(46, news.getCommentatorListJson());
        }
        statement.bindLong(47, news.getLastReadTime());
        // content_type comes from getShowContentType, then res_id and show_fragment; keep these
        // matched to placeholders 48 to 50 of the query.
        statement.bindLong(48, news.getShowContentType());
        statement.bindLong(49, news.getResId());
        statement.bindLong(50, news.getShowFragment());
        if (news.getAreaListJson() == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, news.getAreaListJson());
        }
        if (news.getSummary() == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, news.getSummary());
        }
        statement.bindLong(53, news.getObjType());
        if (news.getUserContentJson() == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, news.getUserContentJson());
        }
        if (news.getElectionContentJson() == null) {
            statement.bindNull(55);
        } else {
            statement.bindString(55, news.getElectionContentJson());
        }
        // Placeholder 56 sets id to its current value, so the key never changes; for a News with
        // id 42 the statement runs as SET ..., id = 42 WHERE id = 42.
        statement.bindLong(56, news.getId());
        // Placeholder 57 picks the row by id; if no stored row has that id, the statement changes
        // nothing and inserts nothing.
        statement.bindLong(57, news.getId());
    }
}
