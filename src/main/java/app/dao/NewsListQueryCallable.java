/*
 * Runs a caller-prepared Room query and turns every result row into a News object, returning them
 * as a list in cursor order. call() resolves each needed column index by name once, then walks the
 * cursor. It reads text columns behind a null test and numeric columns directly, and builds each
 * News through its constructor followed by setId. In a finally block, the cursor is closed and the
 * query released, whether mapping completes or throws. No arguments are bound here, so the query
 * must be fully prepared before call() runs.
 */
package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

/**
 * Pairs one query with the database it runs on; since call() releases the query at the end, each
 * instance supports a single execution.
 */
public final class NewsListQueryCallable implements Callable<List<News>> {
    /**
     * call() binds nothing on this query and only executes it and then releases it, so any
     * arguments must already be set when call() starts.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only its db field is used, as the database handle the query runs against.
     */
    public final NewsDatabase db;

    /**
     * Neither reference is checked here, so a bad argument only surfaces once call() runs.
     */
    public NewsListQueryCallable(NewsDatabase db, RoomSQLiteQuery statement) {
        this.db = db;
        this.statement = statement;
    }

    /**
     * Returns one News per row; a result with no rows gives an empty list, not null. Errors from
     * opening the query or from a missing column propagate to the caller.
     */
    @Override
    public List<News> call() throws Exception {
        // Starts as null only so the variable is definitely assigned at the return; any path that
        // reaches the return has already replaced it with a list.
        List<News> _result = null;
        // The cursor is opened before the try, so if the query itself throws there is nothing to
        // close, and the finally block, with its statement.release(), does not run. The false flag
        // tells Room not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(db.db, this.statement, false, null);
        // The try spans both column lookup and row mapping, so a failure at either stage still
        // closes the cursor and releases the query.
        try {
            // Indexes are resolved by name once, before the loop, so the SELECT may list columns
            // in any order, but every name here must be present. getColumnIndexOrThrow throws
            // IllegalArgumentException for an absent one. For example, a query selecting only
            // news_id and title fails at the org_img_url lookup, and no rows are read.
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            // tags and the other list-like columns further down (article_tags, cover_list,
            // hot_tags, category_tags and so on) are fetched as plain strings; no parsing or
            // splitting happens in this class.
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            // id is looked up together with the other columns but is not a constructor argument;
            // it is applied with setId after each News is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the cursor's row count, so a 20-row result starts with capacity 20. With
            // zero rows the loop below never runs, and the empty list is returned.
            _result = new ArrayList<News>(_cursor.getCount());
            // The cursor starts before its first row, so the first moveToNext lands on row 0. The
            // loop ends when moveToNext returns false after the last row.
            while (_cursor.moveToNext()) {
                final News _item;
                // news_id is read as a long with no isNull test; only the String columns below are
                // checked for SQL NULL.
                final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                // Every text column follows this pattern: isNull is tested first, and SQL NULL
                // becomes a Java null, so the News constructor can receive null for any String
                // field.
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpOrgImgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                }
                final String _tmpImgUrl;
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpNewsType;
                if (_cursor.isNull(_cursorIndexOfNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
                }
                // Numeric columns such as like_count skip the isNull test and land in primitive
                // int or long locals, so these News fields are never null.
                final int _tmpLikeCount;
                _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                final long _tmpPublishTime;
                // publish_time is read with getLong rather than getInt, so values outside the
                // 32-bit int range keep their full width; create_time, update_time and
                // last_read_time are read the same way.
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _tmpMediaId;
                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final String _tmpMediaName;
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                }
                final String _tmpMediaIconUrl;
                if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                }
                // Flag-like columns such as followed, is_read, is_shown and is_liked are read as
                // ints, not booleans, and passed to the constructor unchanged.
                final int _tmpFollowed;
                _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                final int _tmpIsRead;
                _tmpIsRead = _cursor.getInt(_cursorIndexOfRead);
                final int _tmpIsShown;
                _tmpIsShown = _cursor.getInt(_cursorIndexOfShown);
                final String _tmpMediaHomeUrl;
                if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                }
                final int _tmpContentTotalLength;
                _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                final String _tmpFullContent;
                if (_cursor.isNull(_cursorIndexOfFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                }
                final String _tmpVoiceId;
                if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                }
                final int _tmpPushShown;
                _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                }
                final int _tmpDuplicateShow;
                _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                final int _tmpHotWordFlag;
                _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                final int _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                final int _tmpIsLiked;
                _tmpIsLiked = _cursor.getInt(_cursorIndexOfLiked);
                final int _tmpReadCount;
                _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpAreaKeywords;
                if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                }
                final String _tmpImageSize;
                if (_cursor.isNull(_cursorIndexOfImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                }
                final String _tmpHotComment;
                if (_cursor.isNull(_cursorIndexOfHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                }
                final int _tmpIsWebView;
                _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                final String _tmpArticleTags;
                if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                }
                final String _tmpCoverList;
                if (_cursor.isNull(_cursorIndexOfCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                }
                final String _tmpCustomInfo;
                if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                }
                final String _tmpHotTags;
                if (_cursor.isNull(_cursorIndexOfHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                }
                final String _tmpCategoryTags;
                if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
                }
                final int _tmpPushGroup;
                _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                final String _tmpCommentatorList;
                if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                }
                final long _tmpLastReadTime;
                _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                final int _tmpContentType;
                _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                final int _tmpResId;
                _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                final int _tmpShowFragment;
                _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                final String _tmpAreaList;
                if (_cursor.isNull(_cursorIndexOfAreaList)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final int _tmpObjType;
                _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                final String _tmpUserContent;
                if (_cursor.isNull(_cursorIndexOfUserContent)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                }
                final String _tmpElectionContent;
                if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                }
                // Arguments are positional and must match the News constructor's parameter order
                // exactly. Adjacent values of the same type, for example _tmpIsRead and
                // _tmpIsShown, would still compile if swapped, yet would land in each other's
                // fields. The 55 values cover every looked-up column except id.
                _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent);
                // Like the other numeric columns, id is read without a null test; it is set after
                // construction because the constructor has no parameter for it.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                // Rows are appended in the order the cursor yields them, so any ORDER BY in the
                // query carries straight through to the returned list.
                _result.add(_item);
            }
        } finally {
            // Runs on both the success and the failure path once the cursor is open; the cursor
            // must not be read after this point.
            _cursor.close();
            // release() hands the RoomSQLiteQuery back to Room's shared pool, where it can be
            // reused for another query, so neither this instance nor its caller may execute or
            // read the statement afterwards.
            statement.release();
        }
        // Reached only when mapping finished without an exception, so the value here is a non-null
        // list, possibly empty.
        return _result;
    }
}
