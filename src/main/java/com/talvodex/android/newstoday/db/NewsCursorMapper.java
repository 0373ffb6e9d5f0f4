/*
 * Turns rows of the news table into News objects for a Room paged data source. The superclass runs
 * the count and limit/offset queries for each page and hands each page's cursor to convertRows,
 * which resolves every column index once by name, then walks the rows and builds one News per row.
 * The tableNames given to the constructor are the tables the source watches, and a write to any of
 * them invalidates the source so the pager reloads. The column names read here are the ones
 * NewsInsertOrReplaceAdapter writes, so the two lists are kept in step.
 */
package com.talvodex.android.newstoday.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvodex.android.newstoday.model.News;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsCursorMapper extends LimitOffsetDataSource<News> {
  // The arguments go to the superclass, which runs the query outside a transaction. This class adds
  // only the row mapping in convertRows.
  public NewsCursorMapper(RoomSQLiteQuery _statement, RoomDatabase _db, String... tableNames) {
    super(_db, _statement, false, tableNames);
  }

  // Reads every remaining row of the cursor into a News entity.
  @Override
  public List<News> convertRows(Cursor _cursor) {
    // Indexes are resolved once per page, not per row; getColumnIndexOrThrow throws if the cursor
    // lacks a column, so the paged query has to select every column listed here, not a subset.
    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
    // The type column holds the category strings the delete statements match on, such as 'follow',
    // 'offline' and 'pop_recommend'; news_type on the next line is a separate column.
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
    // is_read is the column MarkNewsReadQuery sets to 1 for one news_id and ResetAllNewsReadQuery
    // sets to 0 on every row.
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
    final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
    final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
    // The variable name differs from the column here: the length comes from content_total_length,
    // the same column the insert adapter fills from getContentLength.
    final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
    final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
    final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
    // push_shown is the column MarkNewsPushShownQuery sets to 1 and ClearNewsPushShownQuery sets
    // back to 0 for one news_id.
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
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
    final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
    // Several names differ from their columns: is_web_view feeds the WebView value, article_tags
    // the ArticleTag value and, further down, content_type the ShowContentType value.
    final int _cursorIndexOfWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
    final int _cursorIndexOfArticleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
    // Columns whose variables end in Json, such as cover_list, custom_info and commentator_list,
    // are read as raw strings; no parsing happens in this mapper.
    final int _cursorIndexOfCoverListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
    final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
    final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
    final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
    final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
    final int _cursorIndexOfCommentatorListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
    final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
    final int _cursorIndexOfShowContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
    final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
    final int _cursorIndexOfAreaListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
    final int _cursorIndexOfUserContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
    final int _cursorIndexOfElectionContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
    // id is the row key the insert adapter writes through nullif(?, 0); it is not a constructor
    // argument and is applied to each News after construction.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // Capacity is the cursor's row count, and moveToNext starts from the cursor's current
    // position, so a fresh page cursor, sitting before its first row, yields every row and an
    // empty cursor yields an empty list. For a page of 20 rows the list is sized 20 and the loop
    // builds 20 News objects.
    final List<News> _result = new ArrayList<News>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final News _item;
      final long _tmpNewsId;
      // news_id, like every numeric column here, is read with no isNull check because the News
      // constructor takes primitives, leaving these values no null form.
      _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
      final String _tmpTitle;
      // Nullable text columns are checked first so that an SQL NULL becomes a Java null in the
      // constructor argument.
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
      final int _tmpLikeCount;
      // like_count is also rewritten on its own by UpdateNewsLikeCountQuery and together with
      // other counters by UpdateNewsCountersQuery.
      _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
      final long _tmpPublishTime;
      // publish_time is read as a long; it is the column DeleteOldReadNewsQuery compares against
      // its bound cutoff.
      _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
      final String _tmpVideoId;
      if (_cursor.isNull(_cursorIndexOfVideoId)) {
        _tmpVideoId = null;
      } else {
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
      }
      final int _tmpMediaId;
      // media_id is the column DeleteNewsByMediaIdQuery and UpdateNewsMediaInfoByMediaIdQuery
      // select rows by, so one value can match many news rows.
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
      final int _tmpFollowed;
      // followed is rewritten together with full_content and the media fields by
      // UpdateNewsMediaAndContentQuery.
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
      final int _tmpContentLength;
      _tmpContentLength = _cursor.getInt(_cursorIndexOfContentLength);
      final String _tmpFullContent;
      if (_cursor.isNull(_cursorIndexOfFullContent)) {
        _tmpFullContent = null;
      } else {
        // full_content is the text UpdateNewsFullContentQuery and UpdateNewsMediaAndContentQuery
        // replace on a row that already exists.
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
      // duplicate_show is the column UpdateNewsDuplicateShowQuery sets to 1 for one news_id.
      _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
      final int _tmpHotWordFlag;
      _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
      // share_count here, with is_liked, read_count and like_count, are the four values
      // UpdateNewsCountersQuery rewrites in a single statement.
      final int _tmpShareCount;
      _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
      final int _tmpIsLiked;
      _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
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
      final String _tmpHotCommentJson;
      if (_cursor.isNull(_cursorIndexOfHotComment)) {
        _tmpHotCommentJson = null;
      } else {
        _tmpHotCommentJson = _cursor.getString(_cursorIndexOfHotComment);
      }
      final int _tmpWebView;
      _tmpWebView = _cursor.getInt(_cursorIndexOfWebView);
      final String _tmpArticleTag;
      if (_cursor.isNull(_cursorIndexOfArticleTag)) {
        _tmpArticleTag = null;
      } else {
        _tmpArticleTag = _cursor.getString(_cursorIndexOfArticleTag);
      }
      final String _tmpCoverListJson;
      if (_cursor.isNull(_cursorIndexOfCoverListJson)) {
        _tmpCoverListJson = null;
      } else {
        _tmpCoverListJson = _cursor.getString(_cursorIndexOfCoverListJson);
      }
      final String _tmpCustomInfoJson;
      if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
        _tmpCustomInfoJson = null;
      } else {
        _tmpCustomInfoJson = _cursor.getString(_cursorIndexOfCustomInfo);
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
      final String _tmpCommentatorListJson;
      if (_cursor.isNull(_cursorIndexOfCommentatorListJson)) {
        _tmpCommentatorListJson = null;
      } else {
        _tmpCommentatorListJson = _cursor.getString(_cursorIndexOfCommentatorListJson);
      }
      final long _tmpLastReadTime;
      // last_read_time is the value UpdateNewsLastReadTimeQuery sets for one news_id.
      _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
      final int _tmpShowContentType;
      _tmpShowContentType = _cursor.getInt(_cursorIndexOfShowContentType);
      final int _tmpResId;
      _tmpResId = _cursor.getInt(_cursorIndexOfResId);
      final int _tmpShowFragment;
      _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
      final String _tmpAreaListJson;
      if (_cursor.isNull(_cursorIndexOfAreaListJson)) {
        _tmpAreaListJson = null;
      } else {
        _tmpAreaListJson = _cursor.getString(_cursorIndexOfAreaListJson);
      }
      final String _tmpSummary;
      if (_cursor.isNull(_cursorIndexOfSummary)) {
        _tmpSummary = null;
      } else {
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
      }
      final int _tmpObjType;
      _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
      // user_content and election_content are each updated together with is_liked, by
      // UpdateNewsUserContentQuery and UpdateNewsElectionContentQuery respectively.
      final String _tmpUserContentJson;
      if (_cursor.isNull(_cursorIndexOfUserContentJson)) {
        _tmpUserContentJson = null;
      } else {
        _tmpUserContentJson = _cursor.getString(_cursorIndexOfUserContentJson);
      }
      final String _tmpElectionContentJson;
      if (_cursor.isNull(_cursorIndexOfElectionContentJson)) {
        _tmpElectionContentJson = null;
      } else {
        _tmpElectionContentJson = _cursor.getString(_cursorIndexOfElectionContentJson);
      }
      // Arguments are positional and follow the order of the reads above; adding a column means
      // adding its index lookup, its read and its argument at the matching slot of the News
      // constructor, or values land in the wrong fields wherever the types happen to match.
      _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotCommentJson,_tmpWebView,_tmpArticleTag,_tmpCoverListJson,_tmpCustomInfoJson,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorListJson,_tmpLastReadTime,_tmpShowContentType,_tmpResId,_tmpShowFragment,_tmpAreaListJson,_tmpSummary,_tmpObjType,_tmpUserContentJson,_tmpElectionContentJson);
      final long _tmpId;
      _tmpId = _cursor.getLong(_cursorIndexOfId);
      // Without this call the News keeps whatever id its constructor leaves, and re-inserting it
      // through the adapter would bind that value to the id column.
      _item.setId(_tmpId);
      // Rows are appended in cursor order, so the page keeps whatever ORDER BY the paged query
      // used.
      _result.add(_item);
    }
    return _result;
  }
}
