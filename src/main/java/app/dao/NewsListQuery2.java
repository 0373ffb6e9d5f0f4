package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import c2.h0_2;
import g2.a_2;
import g2.b_2;

/**
 * Maps every row of the statement's result to a News and returns them as an ArrayList. Each call
 * ends by calling f() on the stored statement, so one instance serves a single call.
 */
public final class NewsListQuery2 implements Callable {
    public final h0_2 statement;
    public final NewsDatabase database;

    public NewsListQuery2(NewsDatabase database, h0_2 statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is opened before the try, so if opening throws, neither close() nor f() below
        // runs.
        Cursor cursor = b_2.b(this.database.db, this.statement);
        try {
            // Positions are looked up by column name once, before the loop, so the query may
            // return its columns in any order. The loop below reads by these positions only.
            int newsIdIndex = a_2.c(cursor, "news_id");
            int titleIndex = a_2.c(cursor, "title");
            int orgImgUrlIndex = a_2.c(cursor, "org_img_url");
            int imgUrlIndex = a_2.c(cursor, "img_url");
            int contentIndex = a_2.c(cursor, "content");
            int linkUrlIndex = a_2.c(cursor, "link_url");
            int authorIndex = a_2.c(cursor, "author");
            int typeIndex = a_2.c(cursor, "type");
            int newsTypeIndex = a_2.c(cursor, "news_type");
            int likeCountIndex = a_2.c(cursor, "like_count");
            int publishTimeIndex = a_2.c(cursor, "publish_time");
            int videoIdIndex = a_2.c(cursor, "video_id");
            int mediaIdIndex = a_2.c(cursor, "media_id");
            int mediaNameIndex = a_2.c(cursor, "media_name");
            int mediaIconUrlIndex = a_2.c(cursor, "media_icon_url");
            int followedIndex = a_2.c(cursor, "followed");
            int commentCountIndex = a_2.c(cursor, "comment_count");
            int isReadIndex = a_2.c(cursor, "is_read");
            int isShownIndex = a_2.c(cursor, "is_shown");
            int mediaHomeUrlIndex = a_2.c(cursor, "media_home_url");
            int contentTotalLengthIndex = a_2.c(cursor, "content_total_length");
            int fullContentIndex = a_2.c(cursor, "full_content");
            int voiceIdIndex = a_2.c(cursor, "voice_id");
            int pushShownIndex = a_2.c(cursor, "push_shown");
            int thumbnailUrlIndex = a_2.c(cursor, "thumbnail_url");
            int topicIdIndex = a_2.c(cursor, "topic_id");
            int duplicateShowIndex = a_2.c(cursor, "duplicate_show");
            int hotWordFlagIndex = a_2.c(cursor, "hot_word_flag");
            int shareCountIndex = a_2.c(cursor, "share_count");
            int isLikedIndex = a_2.c(cursor, "is_liked");
            int readCountIndex = a_2.c(cursor, "read_count");
            int createTimeIndex = a_2.c(cursor, "create_time");
            int updateTimeIndex = a_2.c(cursor, "update_time");
            int tagsIndex = a_2.c(cursor, "tags");
            int categoryIdIndex = a_2.c(cursor, "category_id");
            int areaKeywordsIndex = a_2.c(cursor, "area_keywords");
            int imageSizeIndex = a_2.c(cursor, "image_size");
            int hotCommentIndex = a_2.c(cursor, "hot_comment");
            int isWebViewIndex = a_2.c(cursor, "is_web_view");
            int articleTagsIndex = a_2.c(cursor, "article_tags");
            int coverListIndex = a_2.c(cursor, "cover_list");
            int customInfoIndex = a_2.c(cursor, "custom_info");
            int hotTagsIndex = a_2.c(cursor, "hot_tags");
            int categoryTagsIndex = a_2.c(cursor, "category_tags");
            int pushGroupIndex = a_2.c(cursor, "push_group");
            int commentatorListIndex = a_2.c(cursor, "commentator_list");
            int lastReadTimeIndex = a_2.c(cursor, "last_read_time");
            int contentTypeIndex = a_2.c(cursor, "content_type");
            int resIdIndex = a_2.c(cursor, "res_id");
            int showFragmentIndex = a_2.c(cursor, "show_fragment");
            int areaListIndex = a_2.c(cursor, "area_list");
            int summaryIndex = a_2.c(cursor, "summary");
            int objTypeIndex = a_2.c(cursor, "obj_type");
            int userContentIndex = a_2.c(cursor, "user_content");
            int electionContentIndex = a_2.c(cursor, "election_content");
            int idIndex = a_2.c(cursor, "id");
            // The list is sized to the row count, so adding rows never grows it. An empty result
            // gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0. The
            // loop ends after the last row.
            while (cursor.moveToNext()) {
                long newsId = cursor.getLong(newsIdIndex);
                // Text columns are tested with isNull so that SQL NULL reaches News as null.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                // Numeric columns are read without an isNull check, so these values are never
                // null. Publish, create, update and last-read times are read as long, and counts
                // and flags are read as int.
                int likeCount = cursor.getInt(likeCountIndex);
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex);
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                String fullContent = cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex);
                String voiceId = cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex);
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String topicId = cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex);
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords = cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex);
                String imageSize = cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex);
                String hotComment = cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex);
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags = cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex);
                String coverList = cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex);
                String customInfo = cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex);
                String hotTags = cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex);
                String categoryTags = cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex);
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList = cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex);
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList = cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                int objType = cursor.getInt(objTypeIndex);
                String userContent = cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex);
                // Arguments are positional and many neighbours share a type. Swapping two String
                // or two int arguments still compiles, so this order must follow the News
                // constructor exactly. election_content is read inline as the last argument.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex));
                // The row id is not a constructor argument, so it is set after construction from
                // the id column.
                news.setId(cursor.getLong(idIndex));
                arrayList.add(news);
            }
            return arrayList;
        } finally {
            // Runs on both return and exception. The cursor is closed first, then f() is called on
            // the statement.
            cursor.close();
            this.statement.f();
        }
    }
}
