/*
 * Maps every row a prepared news query returns into a News object and returns them as a List. call
 * runs the statement on the NewsDatabase's underlying database and resolves each column's position
 * by name once. It then walks the cursor row by row, reading text columns with a null check and
 * numeric columns directly. The statement is released back to Room in a finally block, so each
 * instance must be called at most once. Every named column must exist in the query result, or the
 * call fails before any row is mapped.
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
 * Uses the raw Callable type, and call returns a List<News>. Callers must cast the result because
 * no type parameter is given.
 */
public final class NewsQueryCallable implements Callable {
  /**
   * Query whose arguments are already bound. This callable owns it from construction on, since
   * call releases it.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Supplies the database the query runs on, through its db field.
   */
  public final NewsDatabase database;

  public NewsQueryCallable(NewsDatabase database, RoomSQLiteQuery statement) {
      this.database = database;
      this.statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    // The null argument means no cancellation signal is attached, so this query cannot be
    // cancelled once it starts.
    final Cursor cursor = DBUtil.query(database.db, statement, false, null);
    try {
      // Each lookup throws if the named column is absent. A query selecting fewer columns, such as
      // only news_id and title, therefore fails here before any row is read. Resolving positions
      // once keeps the per-row reads to plain index access.
      final int indexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
      final int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      // Lookups go by these column strings, so org_img_url and img_url must match the query result
      // even though the local names differ.
      final int indexOfOrgImgUrls = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
      final int indexOfImgUrls = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
      final int indexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
      final int indexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
      final int indexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
      final int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int indexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
      final int indexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
      final int indexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
      final int indexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
      final int indexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
      final int indexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
      final int indexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
      // Column and variable names differ here and at hot_word_flag. Only the string has to match
      // the schema; the variable name is free.
      final int indexOfIsMediaFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
      final int indexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
      final int indexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
      final int indexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
      final int indexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
      final int indexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
      final int indexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
      final int indexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
      final int indexOfPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
      final int indexOfThumbNailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
      final int indexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
      final int indexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
      final int indexOfIsHotWord = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
      final int indexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
      final int indexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
      final int indexOfReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
      final int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
      final int indexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
      final int indexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
      final int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
      final int indexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
      final int indexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
      final int indexOfHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
      final int indexOfIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
      final int indexOfArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
      final int indexOfCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
      final int indexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
      final int indexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
      final int indexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
      final int indexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
      final int indexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
      final int indexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
      final int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
      final int indexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
      final int indexOfShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
      final int indexOfAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
      final int indexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
      final int indexOfObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
      final int indexOfUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
      final int indexOfElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
      // id is resolved like the rest but used apart from them, because it is set on the object
      // after construction rather than passed in.
      final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      // Sized to the row count the cursor reports, so adding every row causes no resize. Zero rows
      // give an empty list, never null.
      final List<News> _result = new ArrayList<News>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(cursor.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // news_id is read as a long with no null check.
        _tmpNewsId = cursor.getLong(indexOfNewsId);
        final String _tmpTitle;
        // Text columns all follow one pattern: a database NULL becomes a null String, and any
        // other value is read with getString.
        if (cursor.isNull(indexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(indexOfTitle);
        }
        final String _tmpOrgImgUrls;
        if (cursor.isNull(indexOfOrgImgUrls)) {
          _tmpOrgImgUrls = null;
        } else {
          _tmpOrgImgUrls = cursor.getString(indexOfOrgImgUrls);
        }
        final String _tmpImgUrls;
        if (cursor.isNull(indexOfImgUrls)) {
          _tmpImgUrls = null;
        } else {
          _tmpImgUrls = cursor.getString(indexOfImgUrls);
        }
        final String _tmpContent;
        if (cursor.isNull(indexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = cursor.getString(indexOfContent);
        }
        final String _tmpLinkUrl;
        if (cursor.isNull(indexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = cursor.getString(indexOfLinkUrl);
        }
        final String _tmpAuthor;
        if (cursor.isNull(indexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = cursor.getString(indexOfAuthor);
        }
        final String _tmpType;
        if (cursor.isNull(indexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = cursor.getString(indexOfType);
        }
        final String _tmpNewsType;
        if (cursor.isNull(indexOfNewsType)) {
          _tmpNewsType = null;
        } else {
          _tmpNewsType = cursor.getString(indexOfNewsType);
        }
        final int _tmpLikeCount;
        // Numeric columns such as like_count skip the null check. Since the target is a primitive
        // int, a NULL here comes back as whatever getInt returns for it, never as null.
        _tmpLikeCount = cursor.getInt(indexOfLikeCount);
        final long _tmpPublishTime;
        // publish_time is read with getLong, so values past the int range, for example 2147483648,
        // come through intact.
        _tmpPublishTime = cursor.getLong(indexOfPublishTime);
        final String _tmpVideoId;
        if (cursor.isNull(indexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = cursor.getString(indexOfVideoId);
        }
        final int _tmpMediaId;
        // media_id is read as an int, so stored values must fit 32 bits or getInt will not return
        // them unchanged.
        _tmpMediaId = cursor.getInt(indexOfMediaId);
        final String _tmpMediaName;
        if (cursor.isNull(indexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = cursor.getString(indexOfMediaName);
        }
        final String _tmpMediaIconUrl;
        if (cursor.isNull(indexOfMediaIconUrl)) {
          _tmpMediaIconUrl = null;
        } else {
          _tmpMediaIconUrl = cursor.getString(indexOfMediaIconUrl);
        }
        final int _tmpIsMediaFollowed;
        // followed, is_read and is_shown are kept as int, not boolean; the stored number passes
        // through unchanged, so 1 stays 1 and 2 stays 2.
        _tmpIsMediaFollowed = cursor.getInt(indexOfIsMediaFollowed);
        final int _tmpCommentCount;
        _tmpCommentCount = cursor.getInt(indexOfCommentCount);
        final int _tmpIsRead;
        _tmpIsRead = cursor.getInt(indexOfIsRead);
        final int _tmpIsShown;
        _tmpIsShown = cursor.getInt(indexOfIsShown);
        final String _tmpMediaHomeUrl;
        if (cursor.isNull(indexOfMediaHomeUrl)) {
          _tmpMediaHomeUrl = null;
        } else {
          _tmpMediaHomeUrl = cursor.getString(indexOfMediaHomeUrl);
        }
        final int _tmpContentTotalLength;
        // content_total_length is another int read without a null check.
        _tmpContentTotalLength = cursor.getInt(indexOfContentTotalLength);
        final String _tmpFullContent;
        if (cursor.isNull(indexOfFullContent)) {
          _tmpFullContent = null;
        } else {
          _tmpFullContent = cursor.getString(indexOfFullContent);
        }
        final String _tmpVoiceId;
        if (cursor.isNull(indexOfVoiceId)) {
          _tmpVoiceId = null;
        } else {
          _tmpVoiceId = cursor.getString(indexOfVoiceId);
        }
        final int _tmpPushShown;
        // push_shown is read as an int like the other flag columns.
        _tmpPushShown = cursor.getInt(indexOfPushShown);
        final String _tmpThumbNailUrl;
        if (cursor.isNull(indexOfThumbNailUrl)) {
          _tmpThumbNailUrl = null;
        } else {
          _tmpThumbNailUrl = cursor.getString(indexOfThumbNailUrl);
        }
        final String _tmpTopicId;
        if (cursor.isNull(indexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = cursor.getString(indexOfTopicId);
        }
        final int _tmpDuplicateShow;
        // duplicate_show through read_count are plain ints, read in the order of the constructor
        // arguments that consume them.
        _tmpDuplicateShow = cursor.getInt(indexOfDuplicateShow);
        final int _tmpIsHotWord;
        _tmpIsHotWord = cursor.getInt(indexOfIsHotWord);
        final int _tmpShareCount;
        _tmpShareCount = cursor.getInt(indexOfShareCount);
        final int _tmpIsLiked;
        _tmpIsLiked = cursor.getInt(indexOfIsLiked);
        final int _tmpReadCount;
        _tmpReadCount = cursor.getInt(indexOfReadCount);
        final long _tmpCreateTime;
        // create_time and update_time use getLong, like publish_time, so the full 64-bit range is
        // kept.
        _tmpCreateTime = cursor.getLong(indexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = cursor.getLong(indexOfUpdateTime);
        final String _tmpTags;
        if (cursor.isNull(indexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = cursor.getString(indexOfTags);
        }
        final int _tmpCategoryId;
        // category_id is an int, so a NULL in it cannot be told apart from the value getInt
        // returns for it.
        _tmpCategoryId = cursor.getInt(indexOfCategoryId);
        final String _tmpAreaKeywords;
        if (cursor.isNull(indexOfAreaKeywords)) {
          _tmpAreaKeywords = null;
        } else {
          _tmpAreaKeywords = cursor.getString(indexOfAreaKeywords);
        }
        final String _tmpImageSize;
        if (cursor.isNull(indexOfImageSize)) {
          _tmpImageSize = null;
        } else {
          _tmpImageSize = cursor.getString(indexOfImageSize);
        }
        final String _tmpHotComment;
        if (cursor.isNull(indexOfHotComment)) {
          _tmpHotComment = null;
        } else {
          _tmpHotComment = cursor.getString(indexOfHotComment);
        }
        final int _tmpIsWebView;
        // is_web_view is read as an int flag.
        _tmpIsWebView = cursor.getInt(indexOfIsWebView);
        final String _tmpArticleTags;
        if (cursor.isNull(indexOfArticleTags)) {
          _tmpArticleTags = null;
        } else {
          _tmpArticleTags = cursor.getString(indexOfArticleTags);
        }
        final String _tmpCoverList;
        if (cursor.isNull(indexOfCoverList)) {
          _tmpCoverList = null;
        } else {
          _tmpCoverList = cursor.getString(indexOfCoverList);
        }
        final String _tmpCustomInfo;
        if (cursor.isNull(indexOfCustomInfo)) {
          _tmpCustomInfo = null;
        } else {
          _tmpCustomInfo = cursor.getString(indexOfCustomInfo);
        }
        final String _tmpHotTags;
        if (cursor.isNull(indexOfHotTags)) {
          _tmpHotTags = null;
        } else {
          _tmpHotTags = cursor.getString(indexOfHotTags);
        }
        final String _tmpCategoryTags;
        if (cursor.isNull(indexOfCategoryTags)) {
          _tmpCategoryTags = null;
        } else {
          _tmpCategoryTags = cursor.getString(indexOfCategoryTags);
        }
        final int _tmpPushGroup;
        // push_group is read as an int with no null check.
        _tmpPushGroup = cursor.getInt(indexOfPushGroup);
        final String _tmpCommentatorList;
        if (cursor.isNull(indexOfCommentatorList)) {
          _tmpCommentatorList = null;
        } else {
          _tmpCommentatorList = cursor.getString(indexOfCommentatorList);
        }
        final long _tmpLastReadTime;
        // last_read_time is read with getLong, like the other time columns.
        _tmpLastReadTime = cursor.getLong(indexOfLastReadTime);
        final int _tmpContentType;
        // content_type, res_id and show_fragment are all plain ints.
        _tmpContentType = cursor.getInt(indexOfContentType);
        final int _tmpResId;
        _tmpResId = cursor.getInt(indexOfResId);
        final int _tmpShowFragment;
        _tmpShowFragment = cursor.getInt(indexOfShowFragment);
        final String _tmpAreaList;
        if (cursor.isNull(indexOfAreaList)) {
          _tmpAreaList = null;
        } else {
          _tmpAreaList = cursor.getString(indexOfAreaList);
        }
        final String _tmpSummary;
        if (cursor.isNull(indexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = cursor.getString(indexOfSummary);
        }
        final int _tmpObjType;
        // obj_type is the last numeric column before the final two text columns.
        _tmpObjType = cursor.getInt(indexOfObjType);
        final String _tmpUserContent;
        if (cursor.isNull(indexOfUserContent)) {
          _tmpUserContent = null;
        } else {
          _tmpUserContent = cursor.getString(indexOfUserContent);
        }
        final String _tmpElectionContent;
        if (cursor.isNull(indexOfElectionContent)) {
          _tmpElectionContent = null;
        } else {
          _tmpElectionContent = cursor.getString(indexOfElectionContent);
        }
        // Arguments are positional, so their order must match the News constructor exactly. Many
        // neighbours share a type, with several Strings or ints in a row, so a swap would still
        // compile and silently put values into the wrong fields. Every resolved column except id
        // is passed here.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrls,_tmpImgUrls,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpIsMediaFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbNailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpIsHotWord,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent);
        final long _tmpId;
        _tmpId = cursor.getLong(indexOfId);
        // id goes in through the setter, after construction.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Returned only after the whole cursor has been walked. An exception on any row discards the
      // partial list.
      return _result;
    } finally {
      // Runs on success and failure alike. The cursor is closed first, then the statement goes
      // back to Room, which is why a second call on the same instance is not possible.
      cursor.close();
      statement.release();
    }
  }

}
