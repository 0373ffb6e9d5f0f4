/*
 * Does the same job as the other news list callable: it runs one Room query and maps every row
 * into a News, returning the list in cursor order. Here each News is built in a single expression
 * with every column read inline, instead of through locals. Its id is then set on the element just
 * appended to the list. The cursor is closed and the statement released in every outcome, so one
 * call ends the statement's use.
 */
package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Raw Callable. call() returns an ArrayList of News typed as Object, so callers must cast it.
 */
public final class NewsListQueryAlt implements Callable {
    /**
     * Released by call() in its finally block, so it must not be reused after one call.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its db handle is read, as the database passed to DBUtil.query.
     */
    public final NewsDatabase database;

    /**
     * Only stores references; no query runs until call(), so any statement arguments must be bound
     * beforehand.
     */
    public NewsListQueryAlt(final NewsDatabase database, final RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Yields an empty list, never null, when the query returns no rows. Any exception propagates
     * after the cursor and statement are cleaned up.
     */
    @Override
    public final Object call() throws Exception {
        // false means the cursor is not copied, and null means no cancellation signal is attached.
        Cursor cursor = DBUtil.query(this.database.db, this.statement, false, null);
        try {
            // Each position is looked up once by name. A column missing from the result makes
            // getColumnIndexOrThrow throw before any row is read.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sized from the row count; a 5-row cursor gives capacity 5 and, after the loop, 5
            // entries.
            ArrayList<News> arrayList = new ArrayList<>(cursor.getCount());
            // Each iteration handles one row; the loop ends when moveToNext returns false, so an
            // empty cursor skips it entirely.
            while (cursor.moveToNext()) {
                // Arguments are evaluated left to right, all from the current row, in the News
                // constructor's parameter order. Text columns are null-checked with isNull and
                // numeric columns are read directly. Reordering any two arguments of the same type
                // compiles but stores data in the wrong field.
                arrayList.add(new News(cursor.getLong(newsIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex), cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex), cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex), cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex), cursor.getInt(showFragmentIndex), cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex), cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex), cursor.getInt(objTypeIndex), cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex), cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex)));
                // add appends, so the News just built is at index size minus one. After the third
                // row the size is 3 and get(2) receives the id. The id column is not a constructor
                // parameter, hence this separate step.
                arrayList.get(arrayList.size() - 1).setId(cursor.getLong(idIndex));
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws. The cursor is closed before the statement goes back to
            // Room's pool.
            cursor.close();
            this.statement.release();
        }
    }
}
