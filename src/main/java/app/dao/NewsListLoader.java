/*
 * Maps the result of a caller-supplied query into a list of News objects, reading every column of
 * a news row by name. The constructor only stores the database and the prepared RoomSQLiteQuery,
 * and nothing runs until call(). call() opens a cursor on the database's db, resolves all column
 * indexes once, builds a News from each row and then sets its id. The loader owns the statement
 * from then on: call() closes the cursor and releases the query in its finally block, so one
 * loader serves a single call.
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

public final class NewsListLoader implements Callable<List<News>> {
    /**
     * Only its db field is read, as the RoomDatabase that DBUtil.query runs against.
     */
    public final NewsDatabase database;
    /**
     * Must already carry its SQL and any bound arguments, because call() binds nothing itself;
     * call() releases it when done.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references without checking the query or touching the database, so a bad query
     * only shows up when call() runs.
     */
    public NewsListLoader(NewsDatabase database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Every index is looked up by name, so the query may select its columns in any order and may
     * add extra ones. It must, however, provide each column looked up below.
     */
    @Override
    public List<News> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory first, and null means
        // no CancellationSignal is attached to this read.
        Cursor _cursor = DBUtil.query(this.database.db, this.statement, false, null);
        // Indexes are resolved once per call rather than once per row, so the row loop does only
        // positional reads.
        int _cursorIndexOfNewsId;
        try {
            int _cursorIndexOfTitle;
            int _cursorIndexOfOrgImgUrl;
            int _cursorIndexOfImgUrl;
            int _cursorIndexOfContent;
            int _cursorIndexOfLinkUrl;
            int _cursorIndexOfAuthor;
            int _cursorIndexOfType;
            int _cursorIndexOfNewsType;
            int _cursorIndexOfLikeCount;
            int _cursorIndexOfPublishTime;
            int _cursorIndexOfVideoId;
            int _cursorIndexOfMediaId;
            int _cursorIndexOfMediaName;
            int _cursorIndexOfMediaIconUrl;
            int _cursorIndexOfFollowed;
            int _cursorIndexOfCommentCount;
            int _cursorIndexOfIsRead;
            int _cursorIndexOfIsShown;
            int _cursorIndexOfMediaHomeUrl;
            int _cursorIndexOfContentTotalLength;
            int _cursorIndexOfFullContent;
            int _cursorIndexOfVoiceId;
            int _cursorIndexOfPushShown;
            int _cursorIndexOfThumbnailUrl;
            int _cursorIndexOfTopicId;
            int _cursorIndexOfDuplicateShow;
            int _cursorIndexOfHotWordFlag;
            int _cursorIndexOfShareCount;
            int _cursorIndexOfIsLiked;
            int _cursorIndexOfReadCount;
            int _cursorIndexOfCreateTime;
            int _cursorIndexOfUpdateTime;
            int _cursorIndexOfTags;
            int _cursorIndexOfCategoryId;
            int _cursorIndexOfAreaKeywords;
            int _cursorIndexOfImageSize;
            int _cursorIndexOfHotComment;
            int _cursorIndexOfIsWebView;
            int _cursorIndexOfArticleTags;
            int _cursorIndexOfCoverList;
            int _cursorIndexOfCustomInfo;
            int _cursorIndexOfHotTags;
            int _cursorIndexOfCategoryTags;
            int _cursorIndexOfPushGroup;
            int _cursorIndexOfCommentatorList;
            int _cursorIndexOfLastReadTime;
            int _cursorIndexOfContentType;
            int _cursorIndexOfResId;
            int _cursorIndexOfShowFragment;
            int _cursorIndexOfAreaList;
            int _cursorIndexOfSummary;
            int _cursorIndexOfObjType;
            int _cursorIndexOfUserContent;
            int _cursorIndexOfElectionContent;
            int _cursorIndexOfId;
            // Each lookup throws if its column is absent. The exception leaves call() before any
            // row is read, and the finally block still closes the cursor and releases the
            // statement.
            _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            // From news_id to election_content the lookups run in the same order as the News
            // constructor's arguments, which makes the two lists easy to check against each other.
            _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            // Resolved along with the rest, so a result without an id column also fails before the
            // loop.
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from getCount so the list never regrows while filling; an empty result still
            // returns an empty list, never null.
            List<News> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows run out, so a
            // result with no rows skips the body entirely.
            while (_cursor.moveToNext()) {
                // Text values are declared here and assigned by the null checks below; numeric
                // values are declared where they are read.
                String _tmpTitle;
                String _tmpOrgImgUrl;
                String _tmpImgUrl;
                String _tmpContent;
                String _tmpAuthor;
                String _tmpType;
                String _tmpNewsType;
                String _tmpVideoId;
                String _tmpMediaName;
                String _tmpMediaIconUrl;
                String _tmpMediaHomeUrl;
                String _tmpFullContent;
                String _tmpVoiceId;
                String _tmpThumbnailUrl;
                String _tmpTopicId;
                String _tmpTags;
                String _tmpAreaKeywords;
                String _tmpImageSize;
                String _tmpHotComment;
                String _tmpArticleTags;
                String _tmpCoverList;
                String _tmpCustomInfo;
                String _tmpHotTags;
                String _tmpCategoryTags;
                String _tmpCommentatorList;
                String _tmpAreaList;
                String _tmpSummary;
                String _tmpUserContent;
                String _tmpElectionContent;
                // Numeric columns such as news_id are read without an isNull check. A NULL there
                // becomes whatever the Cursor implementation returns for that getter, never a Java
                // null.
                long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                // Each text column is tested with isNull first, so a SQL NULL reaches the
                // constructor as null instead of depending on how getString treats NULL. For
                // example, a row with title NULL and content 'abc' gives _tmpTitle null and
                // _tmpContent "abc".
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                // link_url follows the same NULL-to-null rule, written as a conditional expression
                // instead of an if block.
                String _tmpLinkUrl = _cursor.isNull(_cursorIndexOfLinkUrl) ? null : _cursor.getString(_cursorIndexOfLinkUrl);
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
                }
                // Columns read with getInt become Java ints. publish_time, create_time,
                // update_time and last_read_time, like news_id and id, use getLong. For example,
                // like_count 12 and publish_time 42 arrive as int 12 and long 42.
                int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                // video_id is text although its neighbours publish_time and media_id are numeric,
                // so it gets the null check and they do not.
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                // media_id is read as an int, while the news_id and id keys are read as longs.
                int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                }
                if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                }
                // followed, comment_count, is_read and is_shown are read one after another with
                // getInt and passed on unchanged; nothing here turns them into booleans.
                int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                }
                // Taken from its own column as stored, not computed from content or full_content.
                int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                if (_cursor.isNull(_cursorIndexOfFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                }
                if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                }
                int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                }
                // duplicate_show, hot_word_flag, share_count, is_liked and read_count are
                // consecutive int reads with no null handling.
                int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                // Read with getLong, so values beyond the int range survive intact.
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                // tags, area_keywords, image_size and hot_comment are text and keep NULL as null;
                // category_id, read among them, is the only int.
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                }
                if (_cursor.isNull(_cursorIndexOfImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                }
                if (_cursor.isNull(_cursorIndexOfHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                }
                int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                // article_tags, cover_list, custom_info, hot_tags and category_tags are read as
                // raw strings. Nothing here parses them, so any format inside them is left to News
                // or its users.
                if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                }
                if (_cursor.isNull(_cursorIndexOfCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                }
                if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                }
                if (_cursor.isNull(_cursorIndexOfHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
                }
                int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                }
                long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                if (_cursor.isNull(_cursorIndexOfAreaList)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                }
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                if (_cursor.isNull(_cursorIndexOfUserContent)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                }
                // election_content is the last constructor value; after it only id remains to be
                // read.
                if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                }
                // Arguments are matched purely by position. Many neighbours share a type, such as
                // the run of Strings from title to content, so swapping two of them would still
                // compile but would put values in the wrong fields. Any change to the News
                // parameter list has to be mirrored here position by position.
                News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                // id is not a constructor parameter, so it is read from the id column and set
                // afterwards; each News thus carries both news_id and id.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
            // One News per row, in the order the cursor delivered them.
            return _result;
        } finally {
            // Runs whether mapping succeeded or threw. Closing frees the cursor, and release hands
            // the RoomSQLiteQuery back to Room, which may reuse it, so the statement field must
            // not be used after this call.
            _cursor.close();
            this.statement.release();
        }
    }
}
