/*
 * Stores links in election_news and reads back the news rows they point to as News objects, all
 * through one Room database held by the instance. insertAll and deleteBefore write inside explicit
 * transactions run by CoroutinesRoom.execute. getElectionNews, getElectionNewsByCity and
 * getNewsForCity block on the calling thread; the other reads hand a Callable and a cancellation
 * signal to CoroutinesRoom.execute and return whatever it returns. Each read acquires a pooled
 * RoomSQLiteQuery, binds arguments by 1-based index, opens a cursor, maps rows, then closes the
 * cursor and releases the query in a finally block. Every join keeps only news with duplicate_show
 * = 0, once per news_id.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.News;
import com.talvodex.android.newstoday.model.election.ElectionNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import db.CancellationHelper;

/**
 * Methods that take a Continuation return Object because, under the Kotlin continuation
 * convention, the value is either the finished result (Unit, a Long or a list of News) or the
 * suspension marker produced by CoroutinesRoom.execute. The coroutine machinery unwraps it, not
 * the caller's own code, so these return values are passed on untouched and never cast here.
 */
public final class ElectionNewsDaoImpl implements ElectionNewsDao {
   /**
    * The database every statement in this class runs against. It also owns the transactions begun
    * and ended in insertAll and deleteBefore, and it is the target of the
    * assertNotSuspendingTransaction checks in the blocking reads. It is final and set once, so all
    * methods of one instance share the same store.
    */
   public final RoomDatabase __db;

   /**
    * Insert helper built on the same database. insertAll hands it the whole list, and it binds
    * each ElectionNews into the INSERT OR REPLACE statement from ElectionNewsInsertAdapter,
    * executing it once per element.
    */
   public final ElectionNewsInsertAdapter __insertAdapter;

   /**
    * Shared, reusable DELETE statement. acquire() hands out its compiled statement and release()
    * gives it back, so deleteBefore must pair the two calls even when the delete fails.
    */
   public final ElectionNewsDeleteStatement __deleteStatement;

   /**
    * Both helpers are created against the database passed in, so writes from insertAll and
    * deleteBefore and every read below see one store. The constructor itself opens nothing and
    * runs no SQL; statements are compiled later, when they are first used.
    */
   public ElectionNewsDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__insertAdapter = new ElectionNewsInsertAdapter(database);
      this.__deleteStatement = new ElectionNewsDeleteStatement(database);
   }

   /**
    * Writes every element of news in one transaction, so a failure on any element rolls back the
    * ones inserted before it. The true flag passed to CoroutinesRoom.execute asks Room to run the
    * callable as transactional work; the explicit begin and end inside are what group the inserts.
    * An empty list opens and commits an empty transaction and completes with Unit.
    */
   @Override
   public final Object insertAll(final List<ElectionNews> news, Continuation<? super Unit> continuation) {
      // execute returns either Unit or the suspension marker, and this method passes that straight
      // back without inspecting it. All the work is inside the Callable, which runs when execute
      // invokes it, so nothing after this line depends on the write having finished.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Begun before the try, so endTransaction in the finally block is only reached for a
            // transaction that was actually started.
            ElectionNewsDaoImpl.this.__db.beginTransaction();

            try {
               // The adapter binds news_id, type and id for each element and runs one INSERT OR
               // REPLACE per element. An element that clashes with a stored row under the table's
               // unique keys replaces that row instead of failing the batch. Example: inserting
               // [A, B] where B clashes with an existing row leaves A added and B's values in
               // place of the old row, all in this one transaction.
               ElectionNewsDaoImpl.this.__insertAdapter.insert(news);
               // Reached only when insert returns normally. If any element throws, this mark is
               // skipped and endTransaction rolls back every element of the list, including those
               // already written.
               ElectionNewsDaoImpl.this.__db.setTransactionSuccessful();
               // Unit.INSTANCE is the Kotlin "no value" result that the continuation expects back
               // from a write.
               return Unit.INSTANCE;
            } finally {
               // Commits when setTransactionSuccessful ran, otherwise rolls back. It sits in
               // finally so the transaction is closed whether insert succeeds or throws, and the
               // exception, if any, still reaches the caller afterwards.
               ElectionNewsDaoImpl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Removes every election_news row whose type equals electionType. The statement has no other
    * condition, so for example electionType 3 clears all type-3 links whatever their id, while a
    * type with no rows deletes nothing and completes normally. Runs as a suspending write with the
    * transaction flag set, and completes with Unit.
    */
   @Override
   public final Object deleteBefore(final int electionType, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // acquire hands out the shared compiled DELETE, compiling it on first use. Each
            // acquire must be matched by a release, which the finally block below performs after
            // the transaction ends.
            SupportSQLiteStatement statement = ElectionNewsDaoImpl.this.__deleteStatement.acquire();
            // The statement has a single placeholder at index 1; the int electionType is widened
            // to long for binding, so every int value binds unchanged.
            statement.bindLong(1, electionType);
            // The transaction starts after binding; binding only sets the parameter on the
            // statement and changes no table.
            ElectionNewsDaoImpl.this.__db.beginTransaction();

            try {
               // Returns the number of deleted rows, which is ignored here, so deleting zero rows
               // looks the same to the caller as deleting many.
               statement.executeUpdateDelete();
               // Marks the delete for commit. If executeUpdateDelete throws, this line is skipped
               // and endTransaction rolls the delete back.
               ElectionNewsDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Commits or rolls back first; only then, on the next line, is the statement given
               // back, so it becomes free for reuse after the transaction is finished.
               ElectionNewsDaoImpl.this.__db.endTransaction();
               // Without this release the shared statement would stay marked as in use, and later
               // callers would each be given a freshly compiled statement instead of the shared
               // one.
               ElectionNewsDaoImpl.this.__deleteStatement.release(statement);
            }
         }
      }, continuation);
   }

   /**
    * Blocking read of non-duplicate news linked from election_news rows whose int type equals type
    * and whose id exceeds lastId, keeping only news whose own type column equals newsType and that
    * pass the is_read = 0 condition. Example: type 2, lastId 10, newsType "a": link rows (id 11,
    * news 5) and (id 12, news 5) yield one News for news 5, while a link row with id 9 is skipped.
    * It runs on the caller's thread and builds a new list on each call.
    */
   @Override
   public final List<News> getElectionNews(String newsType, long lastId, int type) {
      // The subquery narrows election_news by type (?1) and id (?2) before the join; the join then
      // needs is_read = 0, news.duplicate_show = 0 and news.type = ?3. GROUP BY news.news_id
      // returns each news row once even when several link rows point at it, and ORDER BY sorts by
      // election_news.id ascending. The 3 passed to acquire is the number of placeholders and must
      // match the binds that follow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM  (select * from election_news where type =? AND id > ?) as election_news  INNER JOIN news ON election_news.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.type=? Group by news.news_id ORDER BY election_news.id ASC", 3);
      int _argIndex = 1;
      // Index 1 holds the int type parameter, compared with election_news.type; newsType goes to
      // index 3. The bind order follows the placeholders in the SQL, not the order of the method's
      // parameters.
      _statement.bindLong(_argIndex, type);
      _argIndex = 2;
      // Strictly greater than: lastId 10 keeps link ids 11 and up and drops 10 itself, while
      // lastId 0 keeps every link with a positive id.
      _statement.bindLong(_argIndex, lastId);
      _argIndex = 3;
      // A null newsType binds SQL NULL, and news.type = NULL is never true in SQL. A null newsType
      // therefore returns an empty list, rather than dropping the news.type filter.
      if (newsType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, newsType);
      }

      // Room check that throws if a suspending, coroutine-based transaction is open and this
      // blocking call is not part of it. It runs before the query, so that failure comes before
      // any cursor is opened.
      this.__db.assertNotSuspendingTransaction();
      // false means the cursor is not copied into memory before use; null means there is no
      // cancellation signal, so once started the query runs to its end.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      // Assigned only inside the try. If a lookup or a row read throws, the exception leaves after
      // the finally block and nothing is returned.
      List<News> _result;
      try {
         // Column positions are looked up by name once, before the loop, so each row is read by
         // index. Any lookup throws if the name is missing from news.*, so a renamed or removed
         // news column fails here instead of silently yielding values in the wrong fields.
         int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
         int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
         int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
         int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
         int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
         int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
         int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
         int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
         int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
         int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
         int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
         int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
         // This id comes from news.*, because only news columns are selected. The election_news id
         // that drives the lastId filter and the ordering is not in the cursor and is not part of
         // the returned items.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // Sized to the row count so that adding every row needs no regrowth. When nothing
         // matches, the result is an empty list, never null.
         _result = new ArrayList<>(_cursor.getCount());

         // The cursor starts before the first row; moveToNext both advances it and ends the loop
         // when rows run out, so a cursor with zero rows skips the body entirely.
         while (_cursor.moveToNext()) {
            // Primitive columns such as news_id are read directly, with no isNull test; only the
            // String columns below are checked for NULL first.
            long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            String _tmpTitle;
            // Text columns are tested with isNull first, so the News field receives an explicit
            // null when the cell is NULL.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }

            String _tmpOrgImgUrl;
            if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
               _tmpOrgImgUrl = null;
            } else {
               _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
            }

            String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
               _tmpImgUrl = null;
            } else {
               _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }

            String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
               _tmpContent = null;
            } else {
               _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }

            String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
               _tmpLinkUrl = null;
            } else {
               _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }

            String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
               _tmpAuthor = null;
            } else {
               _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }

            // type here is the news table's own text column, the one the SQL compares with
            // newsType, so in every row this query returns it equals newsType.
            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _cursor.getString(_cursorIndexOfType);
            }

            // news_type is a separate column from type: type fills the 8th constructor argument
            // and news_type the 9th. Both are Strings, so their order matters.
            String _tmpNewsType;
            if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
               _tmpNewsType = null;
            } else {
               _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
            }

            int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
               _tmpVideoId = null;
            } else {
               _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }

            int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
               _tmpMediaName = null;
            } else {
               _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }

            String _tmpMediaIconUrl;
            if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
               _tmpMediaIconUrl = null;
            } else {
               _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
            }

            int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
            int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
            String _tmpMediaHomeUrl;
            if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
               _tmpMediaHomeUrl = null;
            } else {
               _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
            }

            int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
            String _tmpFullContent;
            if (_cursor.isNull(_cursorIndexOfFullContent)) {
               _tmpFullContent = null;
            } else {
               _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
            }

            String _tmpVoiceId;
            if (_cursor.isNull(_cursorIndexOfVoiceId)) {
               _tmpVoiceId = null;
            } else {
               _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
            }

            int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
            String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
               _tmpThumbnailUrl = null;
            } else {
               _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }

            String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
               _tmpTopicId = null;
            } else {
               _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }

            // Always 0 for this query, because the join keeps only rows where news.duplicate_show
            // = 0.
            int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
            int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
            int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
            int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            // create_time, update_time and last_read_time are read as long, while counts such as
            // share_count and read_count are read as int. Each getter must match the type of the
            // News constructor parameter at the same position.
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
               _tmpTags = null;
            } else {
               _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }

            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            String _tmpAreaKeywords;
            if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
               _tmpAreaKeywords = null;
            } else {
               _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
            }

            String _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfImageSize)) {
               _tmpImageSize = null;
            } else {
               _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
            }

            String _tmpHotComment;
            if (_cursor.isNull(_cursorIndexOfHotComment)) {
               _tmpHotComment = null;
            } else {
               _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
            }

            int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
            String _tmpArticleTags;
            if (_cursor.isNull(_cursorIndexOfArticleTags)) {
               _tmpArticleTags = null;
            } else {
               _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
            }

            String _tmpCoverList;
            if (_cursor.isNull(_cursorIndexOfCoverList)) {
               _tmpCoverList = null;
            } else {
               _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
            }

            String _tmpCustomInfo;
            if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
               _tmpCustomInfo = null;
            } else {
               _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
            }

            String _tmpHotTags;
            if (_cursor.isNull(_cursorIndexOfHotTags)) {
               _tmpHotTags = null;
            } else {
               _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
            }

            String _tmpCategoryTagsList;
            if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
               _tmpCategoryTagsList = null;
            } else {
               _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
            }

            int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
            String _tmpCommentatorList;
            if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
               _tmpCommentatorList = null;
            } else {
               _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
            }

            long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
            int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
            int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
            String _tmpAreaList;
            if (_cursor.isNull(_cursorIndexOfAreaList)) {
               _tmpAreaList = null;
            } else {
               _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
            }

            String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
               _tmpSummary = null;
            } else {
               _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }

            int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
            String _tmpUserContent;
            if (_cursor.isNull(_cursorIndexOfUserContent)) {
               _tmpUserContent = null;
            } else {
               _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
            }

            String _tmpElectionContent;
            if (_cursor.isNull(_cursorIndexOfElectionContent)) {
               _tmpElectionContent = null;
            } else {
               _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
            }

            // The 55 values are passed by position, so their order must follow the News
            // constructor exactly. Swapping two arguments of the same type, such as like_count and
            // comment_count, would still compile but fill the wrong fields.
            News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
            // id is not among the constructor arguments, so it is set afterwards from the news.id
            // column.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            // Appended in cursor order, which keeps the ORDER BY on election_news.id in the
            // returned list.
            _result.add(_item);
         }
      } finally {
         // The cursor is closed before the query is released, so the pooled query is never reused
         // while a cursor from it is open. Both steps run even if mapping throws.
         _cursor.close();
         // Returns the query object to Room's pool; after this it must not be bound or read again.
         _statement.release();
      }

      // The list is built fresh on each call; later changes to the tables do not alter a list that
      // has already been returned.
      return _result;
   }

   /**
    * Blocking read of non-duplicate news linked from detail_news_req_record rows with
    * detail_news_id equal to id, type equal to type, and record id above offset; news.type must
    * equal the same type string, and is_read = 0 must hold. offset is an id threshold, not a row
    * count: offset 50 drops records with id 50 or below, not the first 50 rows. Results are
    * ordered by record id ascending, one per news_id.
    */
   @Override
   public final List<News> getElectionNewsByCity(long id, String type, long offset) {
      // Four placeholders: detail_news_id, the record type, the id threshold and news.type. The
      // single type parameter fills both the second and the fourth, so the record type and the
      // news type must be the same text for a row to match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ? AND id > ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC", 4);
      int _argIndex = 1;
      // id is bound to detail_news_id, the first placeholder inside the subquery.
      _statement.bindLong(_argIndex, id);
      _argIndex = 2;
      // A null type binds NULL here and again at index 4. Neither comparison can then be true, so
      // a null type gives an empty list.
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }

      _argIndex = 3;
      // offset sits at index 3, between the two copies of type. Binding out of this order would
      // compare the record id against the type text.
      _statement.bindLong(_argIndex, offset);
      _argIndex = 4;
      // Bound a second time because plain ? placeholders are positional, and each one needs its
      // own value even when the value is the same.
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }

      // Same Room check as in the other blocking reads. It sits before the query, so it fails
      // without opening a cursor.
      this.__db.assertNotSuspendingTransaction();
      // Runs on the calling thread with no cancellation signal and without copying the cursor into
      // memory.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<News> _result;
      try {
         // The mapping from here on repeats getElectionNews, because both select news.*. A column
         // added to News needs a lookup, a read and a constructor argument in every copy of this
         // mapping.
         int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
         int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
         int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
         int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
         int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
         int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
         int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
         int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
         int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
         int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
         int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
         int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
         // news.id again; the detail_news_req_record id that filters and orders the rows is not
         // part of the result.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // An empty cursor gives an empty list. For example, an offset above every record id for
         // this detail_news_id returns no items.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }

            String _tmpOrgImgUrl;
            if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
               _tmpOrgImgUrl = null;
            } else {
               _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
            }

            String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
               _tmpImgUrl = null;
            } else {
               _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }

            String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
               _tmpContent = null;
            } else {
               _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }

            String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
               _tmpLinkUrl = null;
            } else {
               _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }

            String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
               _tmpAuthor = null;
            } else {
               _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }

            // The news type column must equal the type argument in this query, so every row
            // returned carries that same text in this field.
            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _cursor.getString(_cursorIndexOfType);
            }

            String _tmpNewsType;
            if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
               _tmpNewsType = null;
            } else {
               _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
            }

            int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
               _tmpVideoId = null;
            } else {
               _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }

            int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
               _tmpMediaName = null;
            } else {
               _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }

            String _tmpMediaIconUrl;
            if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
               _tmpMediaIconUrl = null;
            } else {
               _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
            }

            int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
            int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
            String _tmpMediaHomeUrl;
            if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
               _tmpMediaHomeUrl = null;
            } else {
               _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
            }

            int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
            String _tmpFullContent;
            if (_cursor.isNull(_cursorIndexOfFullContent)) {
               _tmpFullContent = null;
            } else {
               _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
            }

            String _tmpVoiceId;
            if (_cursor.isNull(_cursorIndexOfVoiceId)) {
               _tmpVoiceId = null;
            } else {
               _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
            }

            int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
            String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
               _tmpThumbnailUrl = null;
            } else {
               _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }

            String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
               _tmpTopicId = null;
            } else {
               _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }

            // Always 0 here for the same reason as before: the join keeps only rows with
            // news.duplicate_show = 0.
            int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
            int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
            int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
            int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
               _tmpTags = null;
            } else {
               _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }

            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            String _tmpAreaKeywords;
            if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
               _tmpAreaKeywords = null;
            } else {
               _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
            }

            String _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfImageSize)) {
               _tmpImageSize = null;
            } else {
               _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
            }

            String _tmpHotComment;
            if (_cursor.isNull(_cursorIndexOfHotComment)) {
               _tmpHotComment = null;
            } else {
               _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
            }

            int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
            String _tmpArticleTags;
            if (_cursor.isNull(_cursorIndexOfArticleTags)) {
               _tmpArticleTags = null;
            } else {
               _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
            }

            String _tmpCoverList;
            if (_cursor.isNull(_cursorIndexOfCoverList)) {
               _tmpCoverList = null;
            } else {
               _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
            }

            String _tmpCustomInfo;
            if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
               _tmpCustomInfo = null;
            } else {
               _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
            }

            String _tmpHotTags;
            if (_cursor.isNull(_cursorIndexOfHotTags)) {
               _tmpHotTags = null;
            } else {
               _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
            }

            String _tmpCategoryTagsList;
            if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
               _tmpCategoryTagsList = null;
            } else {
               _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
            }

            int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
            String _tmpCommentatorList;
            if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
               _tmpCommentatorList = null;
            } else {
               _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
            }

            // last_read_time is read as long and passed 47th, right after commentator_list; it is
            // read with no null check.
            long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
            int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
            int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
            String _tmpAreaList;
            if (_cursor.isNull(_cursorIndexOfAreaList)) {
               _tmpAreaList = null;
            } else {
               _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
            }

            String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
               _tmpSummary = null;
            } else {
               _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }

            int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
            String _tmpUserContent;
            if (_cursor.isNull(_cursorIndexOfUserContent)) {
               _tmpUserContent = null;
            } else {
               _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
            }

            String _tmpElectionContent;
            if (_cursor.isNull(_cursorIndexOfElectionContent)) {
               _tmpElectionContent = null;
            } else {
               _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
            }

            // Built with the same 55 positional arguments as in getElectionNews. Any change to the
            // News constructor means changing each of these calls in step.
            News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
            // id is set after construction, from news.id.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }
      } finally {
         // The cursor is closed first, then the query is released; both run even when a row fails
         // to map.
         _cursor.close();
         _statement.release();
      }

      // A new list on each call, in record id order.
      return _result;
   }

   /**
    * Suspending lookup that returns the id of one election_news row with this news_id and type, or
    * null when there is none; the value is that id, not a number of rows. With several matches,
    * LIMIT 1 without ORDER BY leaves the choice of row to SQLite. Example: a link (id 42, news 5,
    * type 2) makes countNews(5, 2) resolve to 42L.
    */
   @Override
   public final Object countNews(long newsId, int type, Continuation<? super Long> continuation) {
      // Reads only the id column, so the cursor has a single column at index 0; LIMIT 1 stops the
      // scan at the first match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM election_news WHERE news_id = ? AND election_news.type=? limit 1", 2);
      int _argIndex = 1;
      // Only newsId is bound directly; the second placeholder is filled by the helper call that
      // follows.
      _statement.bindLong(_argIndex, newsId);
      // binds the type at index 2 and creates the cancellation signal
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 2, type);
      // This method does not query in its own body. It passes the signal and a Callable to
      // CoroutinesRoom.execute and returns what that call returns; the cursor is opened inside call().
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
         // The callable reads the statement already bound in countNews and captured from it; it
         // runs when CoroutinesRoom.execute invokes it.
         @Override
         public Long call() throws Exception {
            // Opened with a null signal and without copying the cursor, inside the callable.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            try {
               Long _result;
               // moveToFirst is false for an empty result, which yields null below; so a null
               // result covers the case of no matching link row.
               if (_cursor.moveToFirst()) {
                  // A matching row whose id is NULL also yields null, so null alone does not tell
                  // these two cases apart.
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     // Read as long and boxed into a Long for the continuation; a row with id 42
                     // gives 42L.
                     _result = _cursor.getLong(0);
                  }
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               // The cursor is closed and the query released inside the callable, after the query
               // has run; the statement itself was acquired in countNews before execute was
               // called.
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   /**
    * Runs the same SQL text, bindings and mapping as countNews, so for equal arguments it resolves
    * to the same id or to null. The statement reads only election_news, and it has no is_read
    * condition.
    */
   @Override
   public final Object countUnread(long newsId, int type, Continuation<? super Long> continuation) {
      // One column and at most one row: the id of a link that matches news_id (?1) and type (?2).
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM election_news WHERE news_id = ? AND election_news.type=? limit 1", 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, newsId);
      // Fills placeholder 2 with type and returns the signal that is handed to execute; if the
      // calling coroutine is cancelled, execute cancels that signal.
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 2, type);
      // false makes this a plain read outside a transaction. The Long, a null, or the suspension
      // marker goes back to the caller.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            // The query and the mapping happen only when execute runs this callable.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            try {
               Long _result;
               // No row yields null; for example, countUnread(5, 3) is null when news 5 has links
               // of type 2 only.
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getLong(0);
                  }
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               // Both run even if reading the cursor throws. release returns the pooled query,
               // which must not be used afterwards.
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   /**
    * Suspending read of every non-duplicate news row linked from election_news rows of the given
    * type, one per news_id, ordered by link id ascending. Unlike getElectionNews it has no id
    * threshold and no is_read or news.type condition, so read news is included and the full set
    * comes back in one list. Example: type 2 links to news 5 and news 6 return both, whatever
    * their is_read values.
    */
   @Override
   public final Object getNewsPage(int type, Continuation<? super List<? extends News>> continuation) {
      // The type test sits in the ON clause; for an inner join this filters the same way a WHERE
      // would. The single placeholder is filled by CancellationHelper.bind at index 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC", 1);
      // Receives the statement, the index 1 and the type; the signal it returns is given to
      // execute, which cancels it if the coroutine is cancelled.
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 1, type);
      // false runs the callable outside a transaction; the list, or the suspension marker, is what
      // getNewsPage returns.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<News>>() {
         @Override
         public List<News> call() throws Exception {
            // The cursor is opened inside call(), so opening and mapping happen wherever
            // CoroutinesRoom.execute runs the callable, not in getNewsPage itself.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            // Stays unassigned if mapping throws, and the finally block still closes the cursor
            // and releases the query.
            List<News> _result;
            try {
               // The same by-name lookups as in the blocking reads. A missing column throws inside
               // the callable, so the failure reaches the caller through the coroutine, not at the
               // point where getNewsPage was called.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
               int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
               int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
               int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
               int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
               int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
               int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
               int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
               int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
               int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
               int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
               int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
               // news.id, not the election_news id used for ordering.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // An election type with no links gives an empty list, never null.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpOrgImgUrl;
                  if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                     _tmpOrgImgUrl = null;
                  } else {
                     _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                  }

                  String _tmpImgUrl;
                  if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                     _tmpImgUrl = null;
                  } else {
                     _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  String _tmpLinkUrl;
                  if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                     _tmpLinkUrl = null;
                  } else {
                     _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                  }

                  String _tmpAuthor;
                  if (_cursor.isNull(_cursorIndexOfAuthor)) {
                     _tmpAuthor = null;
                  } else {
                     _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpNewsType;
                  if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
                     _tmpNewsType = null;
                  } else {
                     _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
                  }

                  int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                  String _tmpVideoId;
                  if (_cursor.isNull(_cursorIndexOfVideoId)) {
                     _tmpVideoId = null;
                  } else {
                     _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                  }

                  int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                  String _tmpMediaName;
                  if (_cursor.isNull(_cursorIndexOfMediaName)) {
                     _tmpMediaName = null;
                  } else {
                     _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                  }

                  String _tmpMediaIconUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                     _tmpMediaIconUrl = null;
                  } else {
                     _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                  }

                  int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                  int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                  // is_read is not filtered in this query, so this field can hold any stored
                  // value, read news included.
                  int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                  int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                  String _tmpMediaHomeUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                     _tmpMediaHomeUrl = null;
                  } else {
                     _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                  }

                  int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                  String _tmpFullContent;
                  if (_cursor.isNull(_cursorIndexOfFullContent)) {
                     _tmpFullContent = null;
                  } else {
                     _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                  }

                  String _tmpVoiceId;
                  if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                     _tmpVoiceId = null;
                  } else {
                     _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                  }

                  int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                  String _tmpThumbnailUrl;
                  if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     _tmpThumbnailUrl = null;
                  } else {
                     _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpTopicId;
                  if (_cursor.isNull(_cursorIndexOfTopicId)) {
                     _tmpTopicId = null;
                  } else {
                     _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                  }

                  // Always 0 here, because the join still requires news.duplicate_show = 0.
                  int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                  int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                  int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                  int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                  int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                  long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  String _tmpTags;
                  if (_cursor.isNull(_cursorIndexOfTags)) {
                     _tmpTags = null;
                  } else {
                     _tmpTags = _cursor.getString(_cursorIndexOfTags);
                  }

                  int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                  String _tmpAreaKeywords;
                  if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                     _tmpAreaKeywords = null;
                  } else {
                     _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                  }

                  String _tmpImageSize;
                  if (_cursor.isNull(_cursorIndexOfImageSize)) {
                     _tmpImageSize = null;
                  } else {
                     _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                  }

                  String _tmpHotComment;
                  if (_cursor.isNull(_cursorIndexOfHotComment)) {
                     _tmpHotComment = null;
                  } else {
                     _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                  }

                  int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                  String _tmpArticleTags;
                  if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                     _tmpArticleTags = null;
                  } else {
                     _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                  }

                  String _tmpCoverList;
                  if (_cursor.isNull(_cursorIndexOfCoverList)) {
                     _tmpCoverList = null;
                  } else {
                     _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                  }

                  String _tmpCustomInfo;
                  if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                     _tmpCustomInfo = null;
                  } else {
                     _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                  }

                  String _tmpHotTags;
                  if (_cursor.isNull(_cursorIndexOfHotTags)) {
                     _tmpHotTags = null;
                  } else {
                     _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                  }

                  String _tmpCategoryTagsList;
                  if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
                     _tmpCategoryTagsList = null;
                  } else {
                     _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
                  }

                  int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                  String _tmpCommentatorList;
                  if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                     _tmpCommentatorList = null;
                  } else {
                     _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                  }

                  long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                  int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                  int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                  int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                  String _tmpAreaList;
                  if (_cursor.isNull(_cursorIndexOfAreaList)) {
                     _tmpAreaList = null;
                  } else {
                     _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                  }

                  String _tmpSummary;
                  if (_cursor.isNull(_cursorIndexOfSummary)) {
                     _tmpSummary = null;
                  } else {
                     _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                  }

                  int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                  String _tmpUserContent;
                  if (_cursor.isNull(_cursorIndexOfUserContent)) {
                     _tmpUserContent = null;
                  } else {
                     _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                  }

                  String _tmpElectionContent;
                  if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                     _tmpElectionContent = null;
                  } else {
                     _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                  }

                  // The same positional construction as in the blocking reads; the argument list
                  // must stay aligned with the News constructor.
                  News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                  // id is set after construction, from news.id.
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }
            } finally {
               // Runs even if a row fails to map, so the cursor never stays open.
               _cursor.close();
               // The pooled query goes back to Room here, once per call, after its cursor is
               // closed.
               _statement.release();
            }

            // Returned from call(); execute delivers it to the suspended caller.
            return _result;
         }
      }, continuation);
   }

   /**
    * Uses the same SQL text, binding and mapping as getNewsPage, so for one type both resolve to
    * equal lists ordered by election_news.id ascending. Nothing in the statement ranks rows by any
    * news column. A separate statement and callable are built on each call.
    */
   @Override
   public final Object getTopPage(int type, Continuation<? super List<? extends News>> continuation) {
      // One placeholder, for election_news.type; is_read and news.type are not tested, so read
      // news appears in the result.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC", 1);
      // Fills index 1 with type; the returned signal is what execute cancels when the coroutine is
      // cancelled.
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 1, type);
      // Runs outside a transaction; the list is produced only when execute calls the callable.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<News>>() {
         @Override
         public List<News> call() throws Exception {
            // Opened inside call(), with no signal of its own and without copying the cursor.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            List<News> _result;
            try {
               // Any missing column throws here, before a single News is built, and the finally
               // block still frees the cursor and the query.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
               int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
               int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
               int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
               int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
               int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
               int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
               int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
               int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
               int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
               int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
               int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
               // news.id, set on each item after construction.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList<>(_cursor.getCount());

               // Rows arrive in ORDER BY order, so the first item in the list has the smallest
               // election_news.id among the grouped rows.
               while (_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpOrgImgUrl;
                  if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                     _tmpOrgImgUrl = null;
                  } else {
                     _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                  }

                  String _tmpImgUrl;
                  if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                     _tmpImgUrl = null;
                  } else {
                     _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  String _tmpLinkUrl;
                  if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                     _tmpLinkUrl = null;
                  } else {
                     _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                  }

                  String _tmpAuthor;
                  if (_cursor.isNull(_cursorIndexOfAuthor)) {
                     _tmpAuthor = null;
                  } else {
                     _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpNewsType;
                  if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
                     _tmpNewsType = null;
                  } else {
                     _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
                  }

                  int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                  String _tmpVideoId;
                  if (_cursor.isNull(_cursorIndexOfVideoId)) {
                     _tmpVideoId = null;
                  } else {
                     _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                  }

                  int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                  String _tmpMediaName;
                  if (_cursor.isNull(_cursorIndexOfMediaName)) {
                     _tmpMediaName = null;
                  } else {
                     _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                  }

                  String _tmpMediaIconUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                     _tmpMediaIconUrl = null;
                  } else {
                     _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                  }

                  int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                  int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                  int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                  int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                  String _tmpMediaHomeUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                     _tmpMediaHomeUrl = null;
                  } else {
                     _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                  }

                  int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                  String _tmpFullContent;
                  if (_cursor.isNull(_cursorIndexOfFullContent)) {
                     _tmpFullContent = null;
                  } else {
                     _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                  }

                  String _tmpVoiceId;
                  if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                     _tmpVoiceId = null;
                  } else {
                     _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                  }

                  int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                  String _tmpThumbnailUrl;
                  if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     _tmpThumbnailUrl = null;
                  } else {
                     _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpTopicId;
                  if (_cursor.isNull(_cursorIndexOfTopicId)) {
                     _tmpTopicId = null;
                  } else {
                     _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                  }

                  // Always 0: rows with any other duplicate_show never pass the join.
                  int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                  int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                  int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                  int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                  int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                  long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  String _tmpTags;
                  if (_cursor.isNull(_cursorIndexOfTags)) {
                     _tmpTags = null;
                  } else {
                     _tmpTags = _cursor.getString(_cursorIndexOfTags);
                  }

                  int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                  String _tmpAreaKeywords;
                  if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                     _tmpAreaKeywords = null;
                  } else {
                     _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                  }

                  String _tmpImageSize;
                  if (_cursor.isNull(_cursorIndexOfImageSize)) {
                     _tmpImageSize = null;
                  } else {
                     _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                  }

                  String _tmpHotComment;
                  if (_cursor.isNull(_cursorIndexOfHotComment)) {
                     _tmpHotComment = null;
                  } else {
                     _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                  }

                  int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                  String _tmpArticleTags;
                  if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                     _tmpArticleTags = null;
                  } else {
                     _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                  }

                  String _tmpCoverList;
                  if (_cursor.isNull(_cursorIndexOfCoverList)) {
                     _tmpCoverList = null;
                  } else {
                     _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                  }

                  String _tmpCustomInfo;
                  if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                     _tmpCustomInfo = null;
                  } else {
                     _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                  }

                  String _tmpHotTags;
                  if (_cursor.isNull(_cursorIndexOfHotTags)) {
                     _tmpHotTags = null;
                  } else {
                     _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                  }

                  String _tmpCategoryTagsList;
                  if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
                     _tmpCategoryTagsList = null;
                  } else {
                     _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
                  }

                  int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                  String _tmpCommentatorList;
                  if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                     _tmpCommentatorList = null;
                  } else {
                     _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                  }

                  long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                  int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                  int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                  int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                  String _tmpAreaList;
                  if (_cursor.isNull(_cursorIndexOfAreaList)) {
                     _tmpAreaList = null;
                  } else {
                     _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                  }

                  String _tmpSummary;
                  if (_cursor.isNull(_cursorIndexOfSummary)) {
                     _tmpSummary = null;
                  } else {
                     _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                  }

                  int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                  String _tmpUserContent;
                  if (_cursor.isNull(_cursorIndexOfUserContent)) {
                     _tmpUserContent = null;
                  } else {
                     _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                  }

                  String _tmpElectionContent;
                  if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                     _tmpElectionContent = null;
                  } else {
                     _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                  }

                  // Positional arguments again. The 8th is the type text and the 9th the news_type
                  // text, both Strings, so swapping them would compile without any error.
                  News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                  // id comes from news.id and is set after the constructor.
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }
            } finally {
               // Closes the cursor even when mapping throws.
               _cursor.close();
               // Returns the query to the pool; it must not be used after this line.
               _statement.release();
            }

            // The list goes back through execute to the suspended caller.
            return _result;
         }
      }, continuation);
   }

   /**
    * Same statement and mapping as getNewsPage: every non-duplicate news linked from election_news
    * rows of this type, once per news_id. Order is election_news.id ascending, so the lowest link
    * id comes first; no clause sorts by publish_time, create_time or update_time.
    */
   @Override
   public final Object getLatestPage(int type, Continuation<? super List<? extends News>> continuation) {
      // No is_read or news.type condition; only the link type and news.duplicate_show limit which
      // rows are returned.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC", 1);
      // Index 1 receives type through the helper, which also supplies the signal that execute
      // uses.
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 1, type);
      // No query runs before execute calls the callable; this method only prepares and binds the
      // statement.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<News>>() {
         @Override
         public List<News> call() throws Exception {
            // Opened inside call(), without a signal of its own and without copying the cursor.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            List<News> _result;
            try {
               // The lookups come before the loop so each row read uses a fixed index; any of them
               // throws on a missing column name.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
               int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
               int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
               int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
               int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
               int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
               int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
               int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
               int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
               int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
               int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
               int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
               // news.id; the election_news id used for ordering is not among the selected
               // columns.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // An empty list when this type has no links.
               _result = new ArrayList<>(_cursor.getCount());

               // One News per cursor row, in election_news.id order.
               while (_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpOrgImgUrl;
                  if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                     _tmpOrgImgUrl = null;
                  } else {
                     _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                  }

                  String _tmpImgUrl;
                  if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                     _tmpImgUrl = null;
                  } else {
                     _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  String _tmpLinkUrl;
                  if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                     _tmpLinkUrl = null;
                  } else {
                     _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                  }

                  String _tmpAuthor;
                  if (_cursor.isNull(_cursorIndexOfAuthor)) {
                     _tmpAuthor = null;
                  } else {
                     _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpNewsType;
                  if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
                     _tmpNewsType = null;
                  } else {
                     _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
                  }

                  int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                  String _tmpVideoId;
                  if (_cursor.isNull(_cursorIndexOfVideoId)) {
                     _tmpVideoId = null;
                  } else {
                     _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                  }

                  int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                  String _tmpMediaName;
                  if (_cursor.isNull(_cursorIndexOfMediaName)) {
                     _tmpMediaName = null;
                  } else {
                     _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                  }

                  String _tmpMediaIconUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                     _tmpMediaIconUrl = null;
                  } else {
                     _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                  }

                  int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                  int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                  // is_read is not filtered here, so read news appears with whatever value is
                  // stored.
                  int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                  int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                  String _tmpMediaHomeUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                     _tmpMediaHomeUrl = null;
                  } else {
                     _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                  }

                  int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                  String _tmpFullContent;
                  if (_cursor.isNull(_cursorIndexOfFullContent)) {
                     _tmpFullContent = null;
                  } else {
                     _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                  }

                  String _tmpVoiceId;
                  if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                     _tmpVoiceId = null;
                  } else {
                     _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                  }

                  int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                  String _tmpThumbnailUrl;
                  if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     _tmpThumbnailUrl = null;
                  } else {
                     _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpTopicId;
                  if (_cursor.isNull(_cursorIndexOfTopicId)) {
                     _tmpTopicId = null;
                  } else {
                     _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                  }

                  // Always 0, because of the join condition on news.duplicate_show.
                  int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                  int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                  int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                  int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                  int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                  long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  String _tmpTags;
                  if (_cursor.isNull(_cursorIndexOfTags)) {
                     _tmpTags = null;
                  } else {
                     _tmpTags = _cursor.getString(_cursorIndexOfTags);
                  }

                  int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                  String _tmpAreaKeywords;
                  if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                     _tmpAreaKeywords = null;
                  } else {
                     _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                  }

                  String _tmpImageSize;
                  if (_cursor.isNull(_cursorIndexOfImageSize)) {
                     _tmpImageSize = null;
                  } else {
                     _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                  }

                  String _tmpHotComment;
                  if (_cursor.isNull(_cursorIndexOfHotComment)) {
                     _tmpHotComment = null;
                  } else {
                     _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                  }

                  int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                  String _tmpArticleTags;
                  if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                     _tmpArticleTags = null;
                  } else {
                     _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                  }

                  String _tmpCoverList;
                  if (_cursor.isNull(_cursorIndexOfCoverList)) {
                     _tmpCoverList = null;
                  } else {
                     _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                  }

                  String _tmpCustomInfo;
                  if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                     _tmpCustomInfo = null;
                  } else {
                     _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                  }

                  String _tmpHotTags;
                  if (_cursor.isNull(_cursorIndexOfHotTags)) {
                     _tmpHotTags = null;
                  } else {
                     _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                  }

                  String _tmpCategoryTagsList;
                  if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
                     _tmpCategoryTagsList = null;
                  } else {
                     _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
                  }

                  int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                  String _tmpCommentatorList;
                  if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                     _tmpCommentatorList = null;
                  } else {
                     _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                  }

                  long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                  int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                  int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                  int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                  String _tmpAreaList;
                  if (_cursor.isNull(_cursorIndexOfAreaList)) {
                     _tmpAreaList = null;
                  } else {
                     _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                  }

                  String _tmpSummary;
                  if (_cursor.isNull(_cursorIndexOfSummary)) {
                     _tmpSummary = null;
                  } else {
                     _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                  }

                  int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                  String _tmpUserContent;
                  if (_cursor.isNull(_cursorIndexOfUserContent)) {
                     _tmpUserContent = null;
                  } else {
                     _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                  }

                  String _tmpElectionContent;
                  if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                     _tmpElectionContent = null;
                  } else {
                     _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                  }

                  // Same 55 positional arguments; they must stay in the order of the News
                  // constructor.
                  News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                  // id is assigned from news.id after construction.
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }
            } finally {
               // Runs even when mapping throws.
               _cursor.close();
               // The pooled query is released after its cursor closes.
               _statement.release();
            }

            // Delivered to the caller through execute.
            return _result;
         }
      }, continuation);
   }

   /**
    * Same statement and mapping as getNewsPage, ordered by election_news.id ascending. No clause
    * orders by like_count, read_count, share_count or comment_count, so those values come back as
    * stored, without any ranking.
    */
   @Override
   public final Object getHotPage(int type, Continuation<? super List<? extends News>> continuation) {
      // One placeholder, election_news.type; the is_read and news.type filters of the blocking
      // reads are absent.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM election_news INNER JOIN news ON election_news.type=? AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC", 1);
      // Binds type at index 1 and yields the signal that execute cancels if the coroutine is
      // cancelled.
      CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 1, type);
      // A read outside a transaction; the result or the suspension marker is returned as is.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<News>>() {
         @Override
         public List<News> call() throws Exception {
            // The query opens only when execute runs the callable.
            Cursor _cursor = DBUtil.query(ElectionNewsDaoImpl.this.__db, _statement, false, null);

            // Left unassigned if an exception occurs before the loop finishes.
            List<News> _result;
            try {
               // Name lookups run once per call; a missing column aborts the call before any row
               // is read.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
               int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
               int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
               int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
               int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
               int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
               int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
               int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
               int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
               int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
               int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
               int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
               // news.id, the value later passed to setId.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Presized to the row count; an empty cursor gives an empty list.
               _result = new ArrayList<>(_cursor.getCount());

               // Rows are read in ORDER BY order, lowest link id first.
               while (_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpOrgImgUrl;
                  if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                     _tmpOrgImgUrl = null;
                  } else {
                     _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                  }

                  String _tmpImgUrl;
                  if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                     _tmpImgUrl = null;
                  } else {
                     _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  String _tmpLinkUrl;
                  if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                     _tmpLinkUrl = null;
                  } else {
                     _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                  }

                  String _tmpAuthor;
                  if (_cursor.isNull(_cursorIndexOfAuthor)) {
                     _tmpAuthor = null;
                  } else {
                     _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpNewsType;
                  if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
                     _tmpNewsType = null;
                  } else {
                     _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
                  }

                  // like_count is read as int and copied as is, like comment_count, share_count
                  // and read_count; the query does not sort by any of them.
                  int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                  String _tmpVideoId;
                  if (_cursor.isNull(_cursorIndexOfVideoId)) {
                     _tmpVideoId = null;
                  } else {
                     _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                  }

                  int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                  String _tmpMediaName;
                  if (_cursor.isNull(_cursorIndexOfMediaName)) {
                     _tmpMediaName = null;
                  } else {
                     _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                  }

                  String _tmpMediaIconUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                     _tmpMediaIconUrl = null;
                  } else {
                     _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                  }

                  int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                  int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                  int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                  int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                  String _tmpMediaHomeUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                     _tmpMediaHomeUrl = null;
                  } else {
                     _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                  }

                  int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                  String _tmpFullContent;
                  if (_cursor.isNull(_cursorIndexOfFullContent)) {
                     _tmpFullContent = null;
                  } else {
                     _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                  }

                  String _tmpVoiceId;
                  if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                     _tmpVoiceId = null;
                  } else {
                     _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                  }

                  int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                  String _tmpThumbnailUrl;
                  if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     _tmpThumbnailUrl = null;
                  } else {
                     _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpTopicId;
                  if (_cursor.isNull(_cursorIndexOfTopicId)) {
                     _tmpTopicId = null;
                  } else {
                     _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                  }

                  // Always 0, since only news.duplicate_show = 0 rows pass the join.
                  int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                  int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                  int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                  int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                  int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                  long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  String _tmpTags;
                  if (_cursor.isNull(_cursorIndexOfTags)) {
                     _tmpTags = null;
                  } else {
                     _tmpTags = _cursor.getString(_cursorIndexOfTags);
                  }

                  int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                  String _tmpAreaKeywords;
                  if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                     _tmpAreaKeywords = null;
                  } else {
                     _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                  }

                  String _tmpImageSize;
                  if (_cursor.isNull(_cursorIndexOfImageSize)) {
                     _tmpImageSize = null;
                  } else {
                     _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                  }

                  String _tmpHotComment;
                  if (_cursor.isNull(_cursorIndexOfHotComment)) {
                     _tmpHotComment = null;
                  } else {
                     _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                  }

                  int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                  String _tmpArticleTags;
                  if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                     _tmpArticleTags = null;
                  } else {
                     _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                  }

                  String _tmpCoverList;
                  if (_cursor.isNull(_cursorIndexOfCoverList)) {
                     _tmpCoverList = null;
                  } else {
                     _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                  }

                  String _tmpCustomInfo;
                  if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                     _tmpCustomInfo = null;
                  } else {
                     _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                  }

                  String _tmpHotTags;
                  if (_cursor.isNull(_cursorIndexOfHotTags)) {
                     _tmpHotTags = null;
                  } else {
                     _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                  }

                  String _tmpCategoryTagsList;
                  if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
                     _tmpCategoryTagsList = null;
                  } else {
                     _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
                  }

                  int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                  String _tmpCommentatorList;
                  if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                     _tmpCommentatorList = null;
                  } else {
                     _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                  }

                  long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                  int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                  int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                  int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                  String _tmpAreaList;
                  if (_cursor.isNull(_cursorIndexOfAreaList)) {
                     _tmpAreaList = null;
                  } else {
                     _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                  }

                  String _tmpSummary;
                  if (_cursor.isNull(_cursorIndexOfSummary)) {
                     _tmpSummary = null;
                  } else {
                     _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                  }

                  int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                  String _tmpUserContent;
                  if (_cursor.isNull(_cursorIndexOfUserContent)) {
                     _tmpUserContent = null;
                  } else {
                     _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                  }

                  String _tmpElectionContent;
                  if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                     _tmpElectionContent = null;
                  } else {
                     _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                  }

                  // The 55 positional arguments must match the News constructor; same-typed
                  // neighbours could be swapped without any compile error.
                  News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
                  // id set from news.id.
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }
            } finally {
               // Closed even on failure.
               _cursor.close();
               // Released after closing the cursor; not used again.
               _statement.release();
            }

            // Handed back through execute to the caller.
            return _result;
         }
      }, continuation);
   }

   /**
    * Blocking read like getElectionNewsByCity without the id threshold: every non-duplicate news
    * linked from detail_news_req_record rows with this detail_news_id and type, with news.type
    * equal to the same type text and is_read = 0, one per news_id, ordered by record id ascending.
    */
   @Override
   public final List<News> getNewsForCity(long id, String type) {
      // Three placeholders: detail_news_id, the record type and news.type; the type argument fills
      // the last two.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record   INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC", 3);
      int _argIndex = 1;
      // id goes to detail_news_id at index 1.
      _statement.bindLong(_argIndex, id);
      _argIndex = 2;
      // A null type binds NULL at both index 2 and index 3, so nothing matches and the list is
      // empty.
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }

      _argIndex = 3;
      // The second copy of type, for news.type; positional placeholders need a value each.
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }

      // Throws before querying if a suspending transaction is open and this blocking call is not
      // part of it.
      this.__db.assertNotSuspendingTransaction();
      // Blocking query on the caller's thread, with no cancellation signal and no cursor copy.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      // Assigned only if every lookup succeeds; otherwise the exception propagates after the
      // finally block.
      List<News> _result;
      try {
         // The same by-name lookups as in the other reads. A column added to news must be added
         // here too, and in each other mapping, or the returned items will lack it.
         int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
         int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
         int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfNewsTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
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
         int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
         int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
         int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
         int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
         int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
         int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
         int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
         int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
         int _cursorIndexOfCategoryTagsList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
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
         // news.id; the record id that orders the rows is not selected.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // An empty list when no record matches this id and type.
         _result = new ArrayList<>(_cursor.getCount());

         // The loop ends when moveToNext finds no more rows.
         while (_cursor.moveToNext()) {
            long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }

            String _tmpOrgImgUrl;
            if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
               _tmpOrgImgUrl = null;
            } else {
               _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
            }

            String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
               _tmpImgUrl = null;
            } else {
               _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }

            String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
               _tmpContent = null;
            } else {
               _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }

            String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
               _tmpLinkUrl = null;
            } else {
               _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }

            String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
               _tmpAuthor = null;
            } else {
               _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }

            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _cursor.getString(_cursorIndexOfType);
            }

            String _tmpNewsType;
            if (_cursor.isNull(_cursorIndexOfNewsTypeData)) {
               _tmpNewsType = null;
            } else {
               _tmpNewsType = _cursor.getString(_cursorIndexOfNewsTypeData);
            }

            int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
               _tmpVideoId = null;
            } else {
               _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }

            int _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
               _tmpMediaName = null;
            } else {
               _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }

            String _tmpMediaIconUrl;
            if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
               _tmpMediaIconUrl = null;
            } else {
               _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
            }

            int _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
            int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            int _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
            String _tmpMediaHomeUrl;
            if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
               _tmpMediaHomeUrl = null;
            } else {
               _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
            }

            int _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
            String _tmpFullContent;
            if (_cursor.isNull(_cursorIndexOfFullContent)) {
               _tmpFullContent = null;
            } else {
               _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
            }

            String _tmpVoiceId;
            if (_cursor.isNull(_cursorIndexOfVoiceId)) {
               _tmpVoiceId = null;
            } else {
               _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
            }

            int _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
            String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
               _tmpThumbnailUrl = null;
            } else {
               _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }

            String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
               _tmpTopicId = null;
            } else {
               _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }

            // Always 0, because the join requires news.duplicate_show = 0.
            int _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
            int _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
            int _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            int _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
            int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
               _tmpTags = null;
            } else {
               _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }

            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            String _tmpAreaKeywords;
            if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
               _tmpAreaKeywords = null;
            } else {
               _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
            }

            String _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfImageSize)) {
               _tmpImageSize = null;
            } else {
               _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
            }

            String _tmpHotComment;
            if (_cursor.isNull(_cursorIndexOfHotComment)) {
               _tmpHotComment = null;
            } else {
               _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
            }

            int _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
            String _tmpArticleTags;
            if (_cursor.isNull(_cursorIndexOfArticleTags)) {
               _tmpArticleTags = null;
            } else {
               _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
            }

            String _tmpCoverList;
            if (_cursor.isNull(_cursorIndexOfCoverList)) {
               _tmpCoverList = null;
            } else {
               _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
            }

            String _tmpCustomInfo;
            if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
               _tmpCustomInfo = null;
            } else {
               _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
            }

            String _tmpHotTags;
            if (_cursor.isNull(_cursorIndexOfHotTags)) {
               _tmpHotTags = null;
            } else {
               _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
            }

            String _tmpCategoryTagsList;
            if (_cursor.isNull(_cursorIndexOfCategoryTagsList)) {
               _tmpCategoryTagsList = null;
            } else {
               _tmpCategoryTagsList = _cursor.getString(_cursorIndexOfCategoryTagsList);
            }

            int _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
            String _tmpCommentatorList;
            if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
               _tmpCommentatorList = null;
            } else {
               _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
            }

            long _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
            int _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            int _tmpResId = _cursor.getInt(_cursorIndexOfResId);
            int _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
            String _tmpAreaList;
            if (_cursor.isNull(_cursorIndexOfAreaList)) {
               _tmpAreaList = null;
            } else {
               _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
            }

            String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
               _tmpSummary = null;
            } else {
               _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }

            int _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
            String _tmpUserContent;
            if (_cursor.isNull(_cursorIndexOfUserContent)) {
               _tmpUserContent = null;
            } else {
               _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
            }

            String _tmpElectionContent;
            if (_cursor.isNull(_cursorIndexOfElectionContent)) {
               _tmpElectionContent = null;
            } else {
               _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
            }

            // The same 55 positional arguments; they must follow the News constructor order.
            News _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTagsList, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent);
            // id is not a constructor argument, so it is set here from news.id.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            // Appended in record id order.
            _result.add(_item);
         }
      } finally {
         // Closed even if mapping throws.
         _cursor.close();
         // Returned to the pool after the cursor is closed.
         _statement.release();
      }

      // A new list on each call; later table changes do not affect it.
      return _result;
   }
}
