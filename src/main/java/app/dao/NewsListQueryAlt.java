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
 * Performs the same row-to-News mapping as NewsListQuery2, but reads each value inline inside the
 * constructor call, and the result is typed ArrayList<News>.
 */
public final class NewsListQueryAlt implements Callable {
    public final h0_2 statement;
    public final NewsDatabase database;

    public NewsListQueryAlt(final NewsDatabase database, final h0_2 statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        // Opened before the try, so a failure here skips the close() and f() in finally.
        Cursor cursor = b_2.b(this.database.db, this.statement);
        try {
            // Positions are resolved by name once, so per-row reads do not depend on the column
            // order of the query.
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
            // Presized to the row count. A query with no rows returns an empty list, not null.
            ArrayList<News> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Java evaluates arguments left to right, so columns are read in the listed order.
                // The order must match the News constructor, and two adjacent String or int
                // arguments could be swapped without a compile error. Nullable text uses isNull,
                // while numbers are read directly and are never null.
                arrayList.add(new News(cursor.getLong(newsIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex), cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex), cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex), cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex), cursor.getInt(showFragmentIndex), cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex), cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex), cursor.getInt(objTypeIndex), cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex), cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex)));
                // The object just added is the last element, so setId reaches the News built from
                // the current row. id is not a constructor parameter.
                arrayList.get(arrayList.size() - 1).setId(cursor.getLong(idIndex));
            }
            return arrayList;
        } finally {
            // Runs whether mapping returns or throws: the cursor is closed first, then f() is
            // called on the statement.
            cursor.close();
            this.statement.f();
        }
    }
}
