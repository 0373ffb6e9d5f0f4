/*
 * Runs a prepared Room query against the news database and turns each row of its result into a
 * News object, returning them as a list in cursor order. The caller acquires the RoomSQLiteQuery,
 * binds its arguments, and passes it with the database to the constructor. call() then opens a
 * cursor and resolves each column's position by name once. It walks the rows, and in a finally
 * block closes the cursor and releases the statement. Because that release happens at the end of
 * every call, an instance serves one execution only.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Declared with the raw Callable type, so call() returns Object; the value it produces is always
 * an ArrayList whose elements are News, and callers have to cast it themselves.
 */
public final class NewsRowsQuery implements Callable {
  /**
   * Prepared query with its arguments already bound by whoever acquired it; this object takes
   * ownership and hands it back to Room's pool at the end of call().
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only its db field is used: that is the database DBUtil.query runs the statement against.
   */
  public final NewsDatabase newsDatabase;

  /**
   * Just stores both references; no database work happens until call().
   */
  public NewsRowsQuery(NewsDatabase newsDatabase, RoomSQLiteQuery statement) {
    this.newsDatabase = newsDatabase;
    this.statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    // DBUtil.query is told not to copy the cursor into memory (false) and gets no cancellation
    // signal (null), so rows are read from the live cursor and the read cannot be cancelled
    // through this path once started.
    Cursor _cursor = DBUtil.query(newsDatabase.db, this.statement, false, null);
    // All cursor work sits inside this try so the finally block closes the cursor and releases the
    // statement on every exit, including a missing column or an exception while mapping a row.
    try {
      // Each position is resolved once by name before the loop instead of per row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
      // result, so the bound SQL must return all 56 columns looked up here, not a projection of a
      // few.
      final int newsIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
      final int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int orgImgUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
      final int imgUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int contentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int linkUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
      final int authorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int newsTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
      final int likeCountColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int publishTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int videoIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int mediaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int mediaNameColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
      final int mediaIconUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
      final int followedColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int commentCountColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int isReadColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int isShownColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
      final int mediaHomeUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
      final int contentTotalLengthColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
      final int fullContentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
      final int voiceIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
      final int pushShownColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
      final int thumbnailUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int topicIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int duplicateShowColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
      final int hotWordFlagColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
      final int shareCountColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
      final int isLikedColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int readCountColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
      final int createTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int updateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int tagsColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int categoryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int areaKeywordsColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
      final int imageSizeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
      final int hotCommentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
      final int isWebViewColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
      final int articleTagsColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
      final int coverListColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
      final int customInfoColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
      final int hotTagsColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
      final int categoryTagsColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
      final int pushGroupColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
      final int commentatorListColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
      final int lastReadTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
      final int contentTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int resIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int showFragmentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
      final int areaListColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
      final int summaryColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int objTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
      final int userContentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
      final int electionContentColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
      // The id column is looked up with the rest but used differently: it is not a constructor
      // argument and is applied with setId after each News is built.
      final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // getCount presizes the list; for an empty result the loop body never runs and an empty
      // list, never null, is returned.
      final List result = new ArrayList(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row 0; it
      // returns false after the last row and ends the loop.
      while (_cursor.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // news_id is read as a primitive long without an isNull check, so a NULL stored there
        // arrives in News as 0.
        _tmpNewsId = _cursor.getLong(newsIdColumnIndex);
        final String _tmpTitle;
        // Every String field follows this shape: test isNull first and pass a Java null on,
        // otherwise read the text, so a SQL NULL reaches News as null instead of failing.
        if (_cursor.isNull(titleColumnIndex)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(titleColumnIndex);
        }
        final String _tmpOrgImgUrl;
        if (_cursor.isNull(orgImgUrlColumnIndex)) {
          _tmpOrgImgUrl = null;
        } else {
          _tmpOrgImgUrl = _cursor.getString(orgImgUrlColumnIndex);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(imgUrlColumnIndex)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(imgUrlColumnIndex);
        }
        final String _tmpContent;
        if (_cursor.isNull(contentColumnIndex)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(contentColumnIndex);
        }
        final String _tmpLinkUrl;
        if (_cursor.isNull(linkUrlColumnIndex)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(linkUrlColumnIndex);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(authorColumnIndex)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(authorColumnIndex);
        }
        final String _tmpType;
        if (_cursor.isNull(typeColumnIndex)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(typeColumnIndex);
        }
        final String _tmpNewsType;
        if (_cursor.isNull(newsTypeColumnIndex)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = _cursor.getString(newsTypeColumnIndex);
        }
        final int _tmpLikeCount;
        // Integer columns like like_count are read with getInt and no null test; a NULL value and
        // a stored 0 both produce 0, so the two cannot be told apart after mapping.
        _tmpLikeCount = _cursor.getInt(likeCountColumnIndex);
        final long _tmpPublishTime;
        // Time columns use getLong; getInt would cut off any value beyond the 32-bit range.
        _tmpPublishTime = _cursor.getLong(publishTimeColumnIndex);
        final String _tmpVideoId;
        if (_cursor.isNull(videoIdColumnIndex)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(videoIdColumnIndex);
        }
        final int _tmpMediaId;
        // media_id is read as an int while video_id above is a String; the column's getter follows
        // the Java type the News constructor expects at that position.
        _tmpMediaId = _cursor.getInt(mediaIdColumnIndex);
        final String _tmpMediaName;
        if (_cursor.isNull(mediaNameColumnIndex)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor.getString(mediaNameColumnIndex);
        }
        final String _tmpMediaIconUrl;
        if (_cursor.isNull(mediaIconUrlColumnIndex)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = _cursor.getString(mediaIconUrlColumnIndex);
        }
        final int _tmpFollowed;
        // followed, is_read and is_shown are passed through as raw ints; no mapping to boolean
        // happens here, so any stored number, not only 0 or 1, reaches News unchanged.
        _tmpFollowed = _cursor.getInt(followedColumnIndex);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(commentCountColumnIndex);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(isReadColumnIndex);
        final int _tmpIsShown;
        _tmpIsShown = _cursor.getInt(isShownColumnIndex);
        final String _tmpMediaHomeUrl;
        if (_cursor.isNull(mediaHomeUrlColumnIndex)) {
          _tmpMediaHomeUrl = null;
        } else {
          _tmpMediaHomeUrl = _cursor.getString(mediaHomeUrlColumnIndex);
        }
        final int _tmpContentTotalLength;
        // content_total_length is an int count, read without a null check like the other numeric
        // columns.
        _tmpContentTotalLength = _cursor.getInt(contentTotalLengthColumnIndex);
        final String _tmpFullContent;
        if (_cursor.isNull(fullContentColumnIndex)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = _cursor.getString(fullContentColumnIndex);
        }
        final String _tmpVoiceId;
        if (_cursor.isNull(voiceIdColumnIndex)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = _cursor.getString(voiceIdColumnIndex);
        }
        final int _tmpPushShown;
        _tmpPushShown = _cursor.getInt(pushShownColumnIndex);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(thumbnailUrlColumnIndex)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(thumbnailUrlColumnIndex);
        }
        final String _tmpTopicId;
        if (_cursor.isNull(topicIdColumnIndex)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(topicIdColumnIndex);
        }
        final int _tmpDuplicateShow;
        _tmpDuplicateShow = _cursor.getInt(duplicateShowColumnIndex);
        final int _tmpHotWordFlag;
        _tmpHotWordFlag = _cursor.getInt(hotWordFlagColumnIndex);
        final int _tmpShareCount;
        _tmpShareCount = _cursor.getInt(shareCountColumnIndex);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor.getInt(isLikedColumnIndex);
        final int _tmpReadCount;
        _tmpReadCount = _cursor.getInt(readCountColumnIndex);
        final long _tmpCreateTime;
        // Both create_time and update_time are taken as long so large stored values survive; a
        // NULL in either becomes 0.
        _tmpCreateTime = _cursor.getLong(createTimeColumnIndex);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(updateTimeColumnIndex);
        final String _tmpTags;
        if (_cursor.isNull(tagsColumnIndex)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(tagsColumnIndex);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(categoryIdColumnIndex);
        final String _tmpAreaKeywords;
        if (_cursor.isNull(areaKeywordsColumnIndex)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = _cursor.getString(areaKeywordsColumnIndex);
        }
        final String _tmpImageSize;
        if (_cursor.isNull(imageSizeColumnIndex)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = _cursor.getString(imageSizeColumnIndex);
        }
        final String _tmpHotComment;
        if (_cursor.isNull(hotCommentColumnIndex)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = _cursor.getString(hotCommentColumnIndex);
        }
        final int _tmpIsWebView;
        // is_web_view is read as an int and handed over as stored; this code derives no boolean
        // from it.
        _tmpIsWebView = _cursor.getInt(isWebViewColumnIndex);
        final String _tmpArticleTags;
        if (_cursor.isNull(articleTagsColumnIndex)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = _cursor.getString(articleTagsColumnIndex);
        }
        final String _tmpCoverList;
        if (_cursor.isNull(coverListColumnIndex)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = _cursor.getString(coverListColumnIndex);
        }
        final String _tmpCustomInfo;
        if (_cursor.isNull(customInfoColumnIndex)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = _cursor.getString(customInfoColumnIndex);
        }
        final String _tmpHotTags;
        if (_cursor.isNull(hotTagsColumnIndex)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = _cursor.getString(hotTagsColumnIndex);
        }
        final String _tmpCategoryTags;
        if (_cursor.isNull(categoryTagsColumnIndex)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = _cursor.getString(categoryTagsColumnIndex);
        }
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor.getInt(pushGroupColumnIndex);
        final String _tmpCommentatorList;
        if (_cursor.isNull(commentatorListColumnIndex)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor.getString(commentatorListColumnIndex);
        }
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(lastReadTimeColumnIndex);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(contentTypeColumnIndex);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(resIdColumnIndex);
        final int _tmpShowFragment;
        _tmpShowFragment = _cursor.getInt(showFragmentColumnIndex);
        final String _tmpAreaList;
        if (_cursor.isNull(areaListColumnIndex)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = _cursor.getString(areaListColumnIndex);
        }
        final String _tmpSummary;
        if (_cursor.isNull(summaryColumnIndex)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(summaryColumnIndex);
        }
        final int _tmpObjType;
        _tmpObjType = _cursor.getInt(objTypeColumnIndex);
        final String _tmpUserContent;
        if (_cursor.isNull(userContentColumnIndex)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = _cursor.getString(userContentColumnIndex);
        }
        final String _tmpElectionContent;
        if (_cursor.isNull(electionContentColumnIndex)) {
          _tmpElectionContent = null;
        } else {
          // election_content is the last constructor argument; its position must stay matched with
          // the News constructor's parameter order.
          _tmpElectionContent = _cursor.getString(electionContentColumnIndex);
        }
        // The 55 values are passed positionally in one call; any change to the fields of News
        // means updating the index lookups, the reads and this argument list together, or the code
        // either fails to compile or puts values in the wrong fields where types coincide.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent);
        // setId runs after construction for every row, so each returned News carries the table's
        // own id alongside its news_id.
        _item.setId(_cursor.getLong(idColumnIndex));
        // Items are appended in cursor order, so the list follows whatever ORDER BY the SQL in
        // statement specifies.
        result.add(_item);
      }
      return result;
    } finally {
      // The cursor is closed before the statement is released; after release the RoomSQLiteQuery
      // goes back to Room's shared pool and may be reacquired and rebound by other code, so this
      // instance must not be called a second time.
      _cursor.close();
      statement.release();
    }
  }
}
