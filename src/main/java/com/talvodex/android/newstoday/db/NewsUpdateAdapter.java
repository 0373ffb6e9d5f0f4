package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j_2;

import com.talvodex.android.newstoday.model.News;

import i2.f_2;

/**
 * Writes every column of an existing news row from a News object, matching the row by id.
 */
public final class NewsUpdateAdapter extends j_2 {
    public NewsUpdateAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // There are 57 placeholders: 1 to 55 are the columns in the order listed, 56 is the new id
        // and 57 is the id in the WHERE clause. With OR REPLACE, if the new values break a
        // uniqueness constraint held by another row, SQLite deletes that other row instead of
        // failing.
        return "UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        // The cast throws ClassCastException for anything but a News.
        News news = (News) obj;
        // Each bind index must match its column's position in the SET list above. Adding, removing
        // or reordering a column means renumbering every bind after it.
        statement.e0(1, news.getNewsId());
        // Nullable text fields are bound as SQL NULL when absent, so the column is cleared rather
        // than left unchanged.
        if (news.getTitle() == null) {
            statement.o0(2);
        } else {
            statement.U(2, news.getTitle());
        }
        if (news.getOrgImgUrl() == null) {
            statement.o0(3);
        } else {
            statement.U(3, news.getOrgImgUrl());
        }
        if (news.getImgUrl() == null) {
            statement.o0(4);
        } else {
            statement.U(4, news.getImgUrl());
        }
        if (news.getContent() == null) {
            statement.o0(5);
        } else {
            statement.U(5, news.getContent());
        }
        if (news.getLinkUrl() == null) {
            statement.o0(6);
        } else {
            statement.U(6, news.getLinkUrl());
        }
        if (news.getAuthor() == null) {
            statement.o0(7);
        } else {
            statement.U(7, news.getAuthor());
        }
        if (news.getType() == null) {
            statement.o0(8);
        } else {
            statement.U(8, news.getType());
        }
        if (news.getNewsType() == null) {
            statement.o0(9);
        } else {
            statement.U(9, news.getNewsType());
        }
        // Values bound with e0 have no null branch, so they always overwrite their column.
        statement.e0(10, news.getLikeCount());
        statement.e0(11, news.getPublishTime());
        if (news.getVideoId() == null) {
            statement.o0(12);
        } else {
            statement.U(12, news.getVideoId());
        }
        statement.e0(13, news.getMediaId());
        if (news.getMediaName() == null) {
            statement.o0(14);
        } else {
            statement.U(14, news.getMediaName());
        }
        if (news.getMediaIconUrl() == null) {
            statement.o0(15);
        } else {
            statement.U(15, news.getMediaIconUrl());
        }
        statement.e0(16, news.getFollowed());
        statement.e0(17, news.getCommentCount());
        statement.e0(18, news.isRead());
        statement.e0(19, news.isShown());
        if (news.getMediaHomeUrl() == null) {
            statement.o0(20);
        } else {
            statement.U(20, news.getMediaHomeUrl());
        }
        statement.e0(21, news.getContentLength());
        if (news.getFullContent() == null) {
            statement.o0(22);
        } else {
            statement.U(22, news.getFullContent());
        }
        if (news.getVoiceId() == null) {
            statement.o0(23);
        } else {
            statement.U(23, news.getVoiceId());
        }
        statement.e0(24, news.getPushShown());
        if (news.getThumbnailUrl() == null) {
            statement.o0(25);
        } else {
            statement.U(25, news.getThumbnailUrl());
        }
        if (news.getTopicId() == null) {
            statement.o0(26);
        } else {
            statement.U(26, news.getTopicId());
        }
        statement.e0(27, news.getDuplicateShow());
        statement.e0(28, news.getHotWordFlag());
        statement.e0(29, news.getShareCount());
        statement.e0(30, news.isLiked());
        statement.e0(31, news.getReadCount());
        statement.e0(32, news.getCreateTime());
        statement.e0(33, news.getUpdateTime());
        if (news.getTags() == null) {
            statement.o0(34);
        } else {
            statement.U(34, news.getTags());
        }
        statement.e0(35, news.getCategoryId());
        if (news.getAreaKeywords() == null) {
            statement.o0(36);
        } else {
            statement.U(36, news.getAreaKeywords());
        }
        if (news.getImageSize() == null) {
            statement.o0(37);
        } else {
            statement.U(37, news.getImageSize());
        }
        if (news.getHotCommentJson() == null) {
            statement.o0(38);
        } else {
            statement.U(38, news.getHotCommentJson());
        }
        statement.e0(39, news.isWebView());
        if (news.getArticleTag() == null) {
            statement.o0(40);
        } else {
            statement.U(40, news.getArticleTag());
        }
        if (news.getCoverListJson() == null) {
            statement.o0(41);
        } else {
            statement.U(41, news.getCoverListJson());
        }
        if (news.getCustomInfoJson() == null) {
            statement.o0(42);
        } else {
            statement.U(42, news.getCustomInfoJson());
        }
        if (news.getHotTags() == null) {
            statement.o0(43);
        } else {
            statement.U(43, news.getHotTags());
        }
        if (news.getCategoryTags() == null) {
            statement.o0(44);
        } else {
            statement.U(44, news.getCategoryTags());
        }
        statement.e0(45, news.getPushGroup());
        if (news.getCommentatorListJson() == null) {
            statement.o0(46);
        } else {
            statement.U(46, news.getCommentatorListJson());
        }
        statement.e0(47, news.getLastReadTime());
        statement.e0(48, news.getShowContentType());
        statement.e0(49, news.getResId());
        statement.e0(50, news.getShowFragment());
        if (news.getAreaListJson() == null) {
            statement.o0(51);
        } else {
            statement.U(51, news.getAreaListJson());
        }
        if (news.getSummary() == null) {
            statement.o0(52);
        } else {
            statement.U(52, news.getSummary());
        }
        statement.e0(53, news.getObjType());
        if (news.getUserContentJson() == null) {
            statement.o0(54);
        } else {
            statement.U(54, news.getUserContentJson());
        }
        if (news.getElectionContentJson() == null) {
            statement.o0(55);
        } else {
            statement.U(55, news.getElectionContentJson());
        }
        // The same id goes to the SET id and the WHERE id, so the matched row keeps its id.
        // Binding a different value here would move the row to a new id.
        statement.e0(56, news.getId());
        statement.e0(57, news.getId());
    }
}
