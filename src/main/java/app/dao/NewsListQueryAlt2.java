/*
 * Executes a Room query handed in by the caller on the news database and maps each returned row to
 * a News, preserving cursor order. Its single call opens a cursor with DBUtil, finds the 56
 * required columns by name once, and then reads every row into locals. It passes those locals to
 * the 55-argument News constructor and sets the row id last. Closing the cursor and releasing the
 * query happen in a finally block, so an instance serves exactly one run.
 */
package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Holds a database and a prepared query so the read runs only when some thread invokes call.
 */
public final class NewsListQueryAlt2 implements Callable<List<News>> {
    /**
     * Only its db field is touched, as the database the cursor is read from.
     */
    public final NewsDatabase dao;
    /**
     * Any arguments must be bound before call runs. Nothing here binds them, and the query is
     * released at the end.
     */
    public final RoomSQLiteQuery query;

    /**
     * Keeps both references exactly as passed, with no validation.
     */
    public NewsListQueryAlt2(NewsDatabase dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * If a column lookup throws, the exception leaves call, but the finally block still closes the
     * cursor and releases the query.
     */
    @Override
    public List<News> call() throws Exception {
        // false declines Room's optional in-memory cursor copy. null supplies no cancellation
        // signal, so this call offers no way to cancel the read.
        Cursor _cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            // All indexes are found before any row is read. Column order in the query does not
            // matter and extra columns are ignored, but every one of the 56 names below must
            // exist.
            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            // This string names the area_keywords column while the local uses a singular name; the
            // string must track the table's column name.
            int _cursorIndexOfAreaKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            // id is resolved with the others but is not passed to the constructor; setId applies
            // it in the loop.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized from getCount; an empty result returns an empty list, never null.
            List<News> _result = new ArrayList<>(_cursor.getCount());
            // The cursor begins before the first row, so each row is visited once, in result
            // order.
            while (_cursor.moveToNext()) {
                // Numeric columns, starting here, are read with no null check. The Cursor contract
                // leaves the outcome for a SQL NULL to the implementation.
                long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                // Text columns check isNull first, so a SQL NULL becomes a Java null rather than
                // being passed through getString.
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpOrgImgUrl = _cursor.isNull(_cursorIndexOfOrgImgUrl) ? null : _cursor.getString(_cursorIndexOfOrgImgUrl);
                String _tmpImgUrl = _cursor.isNull(_cursorIndexOfImgUrl) ? null : _cursor.getString(_cursorIndexOfImgUrl);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpLinkUrl = _cursor.isNull(_cursorIndexOfLinkUrl) ? null : _cursor.getString(_cursorIndexOfLinkUrl);
                String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                String _tmpNewsType = _cursor.isNull(_cursorIndexOfNewsType) ? null : _cursor.getString(_cursorIndexOfNewsType);
                // Apart from news_id, publish_time, create_time, update_time and last_read_time,
                // which use getLong, numeric columns such as like_count use getInt.
                int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                String _tmpVideoId = _cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId);
                // media_id arrives as an int and news_id as a long, so these two ids enter the
                // constructor with different Java types.
                int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                String _tmpMediaName = _cursor.isNull(_cursorIndexOfMediaName) ? null : _cursor.getString(_cursorIndexOfMediaName);
                String _tmpMediaIconUrl = _cursor.isNull(_cursorIndexOfMediaIconUrl) ? null : _cursor.getString(_cursorIndexOfMediaIconUrl);
                int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                String _tmpMediaHomeUrl = _cursor.isNull(_cursorIndexOfMediaHomeUrl) ? null : _cursor.getString(_cursorIndexOfMediaHomeUrl);
                int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                String _tmpFullContent = _cursor.isNull(_cursorIndexOfFullContent) ? null : _cursor.getString(_cursorIndexOfFullContent);
                String _tmpVoiceId = _cursor.isNull(_cursorIndexOfVoiceId) ? null : _cursor.getString(_cursorIndexOfVoiceId);
                int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                String _tmpThumbnailUrl = _cursor.isNull(_cursorIndexOfThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpTopicId = _cursor.isNull(_cursorIndexOfTopicId) ? null : _cursor.getString(_cursorIndexOfTopicId);
                int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                // The two timestamps come right after read_count, matching the constructor's
                // parameter order.
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                String _tmpAreaKeyword = _cursor.isNull(_cursorIndexOfAreaKeyword) ? null : _cursor.getString(_cursorIndexOfAreaKeyword);
                String _tmpImageSize = _cursor.isNull(_cursorIndexOfImageSize) ? null : _cursor.getString(_cursorIndexOfImageSize);
                String _tmpHotComment = _cursor.isNull(_cursorIndexOfHotComment) ? null : _cursor.getString(_cursorIndexOfHotComment);
                int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                String _tmpArticleTags = _cursor.isNull(_cursorIndexOfArticleTags) ? null : _cursor.getString(_cursorIndexOfArticleTags);
                String _tmpCoverList = _cursor.isNull(_cursorIndexOfCoverList) ? null : _cursor.getString(_cursorIndexOfCoverList);
                String _tmpCustomInfo = _cursor.isNull(_cursorIndexOfCustomInfo) ? null : _cursor.getString(_cursorIndexOfCustomInfo);
                String _tmpHotTags = _cursor.isNull(_cursorIndexOfHotTags) ? null : _cursor.getString(_cursorIndexOfHotTags);
                String _tmpCategoryTags = _cursor.isNull(_cursorIndexOfCategoryTags) ? null : _cursor.getString(_cursorIndexOfCategoryTags);
                int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                String _tmpCommentatorList = _cursor.isNull(_cursorIndexOfCommentatorList) ? null : _cursor.getString(_cursorIndexOfCommentatorList);
                // last_read_time is the final long; the remaining numeric columns are ints.
                long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                String _tmpAreaList = _cursor.isNull(_cursorIndexOfAreaList) ? null : _cursor.getString(_cursorIndexOfAreaList);
                String _tmpSummary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
                int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                String _tmpUserContent = _cursor.isNull(_cursorIndexOfUserContent) ? null : _cursor.getString(_cursorIndexOfUserContent);
                String _tmpElectionContent = _cursor.isNull(_cursorIndexOfElectionContent) ? null : _cursor.getString(_cursorIndexOfElectionContent);
                // Arguments are positional. Long runs of same-typed values mean a swapped String
                // or int would compile and silently fill the wrong field.
                News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeyword, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                // No constructor parameter carries the id, so the id column's value is set
                // afterwards, overriding the News starting value.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                // A new News is added per row, so duplicate rows produce duplicate entries.
                _result.add(_item);
            }
            // The list is fully built before the finally block runs and closes the cursor.
            return _result;
        } finally {
            // Runs whether the loop finished or an exception was thrown.
            _cursor.close();
            // Returns the query to Room's pool. Running again requires a new NewsListQueryAlt2
            // built with a newly acquired query.
            this.query.release();
        }
    }
}
