/*
 * Turns the rows of an already bound query into a list of News objects when the Callable runs. The
 * caller builds and binds the RoomSQLiteQuery and passes it in with the NewsDatabase. call runs it
 * against database.db and looks up all 56 column positions by name. It then maps each row into a
 * News through its constructor plus setId. The query must return every one of those columns, or
 * the lookup throws before any row is read.
 */
package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so the List<News> comes back typed as Object and needs a cast
 * wherever it is used.
 */
public final class NewsListQuery implements Callable {

  /**
   * Used for a single run: call releases it back to Room's pool in its finally block, so running
   * it a second time would run a query that has already been released.
   */
  public final RoomSQLiteQuery query;

  /**
   * Only its db field is used, as the RoomDatabase the query runs on.
   */
  public final NewsDatabase database;

  /**
   * Takes the query exactly as the caller bound it; nothing here binds arguments, so every
   * placeholder must be filled before call.
   */
  public NewsListQuery(final NewsDatabase database, final RoomSQLiteQuery statement){
    this.database = database;
    query = statement;
  }

  @Override
  public final Object call() throws Exception {
    // The false and null arguments ask for no cursor copy and no cancellation signal, so once
    // started the query is not cancelled from here.
    final Cursor _cursor = DBUtil.query(database.db, query, false, null);
    // The try begins as soon as the cursor exists, so every path below closes it, including a
    // throw from a missing column.
    try {
      // Each index follows the query's result columns, not the order of these lines; if news_id
      // comes first in the result it resolves to 0. Resolving them here, once per call, keeps the
      // name lookups out of the row loop.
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
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
      // The lookups run in this fixed order, but only the presence of each name matters; extra
      // columns in the result are ignored.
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
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // tags and the other list-like columns below, such as cover_list and area_list, are read as
      // plain text; nothing here parses them.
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
      // last_read_time sits among text and int columns but is read with getLong further down, like
      // the other time columns.
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
      final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
      final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
      final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
      // id is resolved with the rest but applied after construction, because the constructor call
      // below does not pass it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; a query with no matches returns an empty list rather than null.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so each row is
      // visited once.
      while(_cursor.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // news_id is read as a long with no null check, so a NULL there never becomes a Java null.
        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
        final String _tmpTitle;
        // Text columns keep SQL NULL as Java null; a row with title NULL and author "x" yields
        // title null and author "x".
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
        // Integer columns are read without an isNull check into primitives, so what a NULL turns
        // into is whatever the cursor returns for it.
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        final long _tmpPublishTime;
        // publish_time is read as a long; reading it with getInt would lose any value above
        // 2147483647.
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        // media_id is read as an int, while media_name and media_icon_url are text that may be
        // null.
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
        // followed, comment_count, is_read and is_shown are read as four plain ints, in the order
        // the constructor takes them.
        final int _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        final int _tmpIsShown;
        _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
        final String _tmpMediaHomeUrl;
        if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
          _tmpMediaHomeUrl = null;
        } else {
          _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
        }
        // content_total_length is read independently of full_content; nothing here checks that the
        // two agree.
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
        // topic_id is text that may be null, unlike media_id and category_id, which are read as
        // ints.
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
        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
        // create_time and update_time are both read as longs, so a value such as 3000000000, which
        // exceeds the int range, survives intact.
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
        // category_id is an int here, while category_tags further down is nullable text.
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
        // is_web_view is read as an int, like the other is_ and _show columns.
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
        // push_group is an int read, between two nullable text columns.
        final int _tmpPushGroup;
        _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
        final String _tmpCommentatorList;
        if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
        }
        // last_read_time is the last long column before id; the remaining numeric reads are ints.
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
        // obj_type is read as an int; user_content and election_content after it are nullable
        // text.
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
        // Positional call with 55 arguments in the constructor's order; many neighbours share a
        // type (title, org_img_url and img_url are all String), so swapping two of them still
        // compiles and silently puts values in the wrong fields.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Applied after the constructor, so a News is only complete once this call has run.
        _item.setId(_tmpId);
        // Added in cursor order, so the list keeps whatever ORDER BY the caller's query used.
        _result.add(_item);
      }
      // Returned only after every row has mapped; a throw on any row discards the partial list.
      return _result;
    } finally {
      // Runs on success and on failure; releasing returns the query to Room's pool, so neither
      // this instance nor the caller should use it again.
      _cursor.close();
      query.release();
    }
  }
}
